/*
 * Draws the language settings page as a scrolling column holding one settings row, with a
 * back-action top bar drawn over it. The row shows the current language and offers a menu of three
 * choices. The content box is the haze source, and the same HazeState goes to both the row and the
 * top bar, which also shares the scroll state. Choosing an entry passes its code and label pair to
 * onLanguageSelected. The screen keeps no selection of its own, so the shown value changes only
 * when the caller passes a new languageCode.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.unit.dp
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.hazeSource
import flare.client.app.R
import flare.client.app.data.model.DisplayItem
import flare.client.app.ui.components.FlareMenuItem
import flare.client.app.ui.components.FlareSectionHeader
import flare.client.app.ui.components.FlareSettingsValueItem
import flare.client.app.ui.components.FlareTopBar

object SettingsLanguageScreen {

    @Composable
    fun LanguageSettings(
        languageCode: String,
        onLanguageSelected: (Pair<String, String>) -> Unit,
        itemColor: Color,
        onBack: () -> Unit,
        state: HazeState
    ) {
        val strings = AppStrings.get()
        val scrollState = rememberScrollState()
        // Each option pairs a language code with its label, and the list index is passed as the
        // first argument of its menu item.
        val options = listOf(
            Pair("auto", strings.autoLanguageLabel()),
            Pair("en", "English"),
            Pair("ru", "\u0420\u0443\u0441\u0441\u043A\u0438\u0439"),
        )
        Box(modifier = Modifier.fillMaxSize()) {
            // Offscreen compositing renders this subtree into its own layer before it is used as
            // the haze source.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
                    .hazeSource(state)
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Transparent, RectangleShape)
                        .verticalScroll(scrollState)
                        .statusBarsPadding()
                        .padding(top = 80.dp, bottom = 160.dp)
                        .padding(horizontal = 20.dp)
                ) {
                    FlareSectionHeader(strings.title())
                    // Any code other than en or ru, including auto or an unrecognised value, shows
                    // the auto label.
                    val selected = when (languageCode) {
                        "en" -> "English"
                        "ru" -> "\u0420\u0443\u0441\u0441\u043A\u0438\u0439"
                        else -> strings.autoLanguageLabel()
                    }
                    val title = strings.title()
                    val opts = options.mapIndexed { i, item ->
                        FlareMenuItem(i, item.second, { onLanguageSelected(item) })
                    }
                    FlareSettingsValueItem(
                        title, selected, null, opts, null, state,
                        0, null, DisplayItem.CornerType.ALL, itemColor,
                    )
                }
            }
            FlareTopBar(strings.back(), state, scrollState, null, onBack)
        }
    }

    init {
        // Both font families are built once, when the object is first initialised, and the results
        // are not kept.
        Font(R.font.geologica_medium, FontWeight.Medium).toFontFamily()
        Font(R.font.geologica_regular, FontWeight.Normal).toFontFamily()
    }
}
