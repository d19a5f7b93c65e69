/*
 * Draws the settings menu: a vertically scrolling column of three grouped sections whose rows only
 * forward taps to the callbacks passed in, with FlareTopBar laid over the top. The content box is
 * registered as a haze source. The top bar gets that same hazeState and the same scrollState, so
 * it works from the content that scrolls beneath it and from the current scroll offset. All
 * visible text comes from AppStrings.get(), and each row is a FlareSettingsItem with its own icon
 * and container colour.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.hazeSource

import flare.client.app.R
import flare.client.app.data.model.DisplayItem
import flare.client.app.ui.components.FlareSectionHeader
import flare.client.app.ui.components.FlareSettingsItem
import flare.client.app.ui.components.FlareTopBar

@Composable
fun SettingsScreen(
    onConnectionClick: () -> Unit,
    onGeneralClick: () -> Unit,
    onRoutingClick: () -> Unit,
    onSpeedTestClick: () -> Unit,
    onSubscriptionsClick: () -> Unit,
    onAppearanceClick: () -> Unit,
    onLanguageClick: () -> Unit,
    isVpnActive: Boolean,
    hasBackgroundImage: Boolean,
    blurRadius: Float,
    hazeState: HazeState,
) {
    val strings = AppStrings.get()
    // Shared by the column's verticalScroll and FlareTopBar, so both see the same scroll offset.
    val scrollState = rememberScrollState()

    // The outer Box stacks its children in order: the content layer first, then the top bar drawn
    // over it.
    Box(modifier = Modifier.fillMaxSize()) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
                .hazeSource(hazeState)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Transparent)
                    .verticalScroll(scrollState)
                    .statusBarsPadding()
                    .padding(top = 67.dp, bottom = 112.dp)
                    .padding(horizontal = 20.dp)
            ) {
                // Within a group, cornerType follows each row's position: TOP for the first row,
                // BOTTOM for the last and NONE for any row between. A row added to a group has to
                // keep that order, and a group of two uses just TOP and BOTTOM.
                FlareSectionHeader(title = strings.connectionSectionTitle())
                FlareSettingsItem(
                    title = strings.connectionSettingsTitle(),
                    icon = R.drawable.ic_settings_wrench_filled,
                    containerColor = Color(0xFF34C759),
                    cornerType = DisplayItem.CornerType.TOP,
                    onClick = onConnectionClick,
                )
                FlareSettingsItem(
                    title = strings.generalSettingsTitle(),
                    icon = R.drawable.ic_settings_box_filled,
                    containerColor = Color(0xFFFFB300),
                    cornerType = DisplayItem.CornerType.NONE,
                    onClick = onGeneralClick,
                )
                FlareSettingsItem(
                    title = strings.routingTitle(),
                    icon = R.drawable.ic_routing_filled,
                    containerColor = Color(0xFF007AFF),
                    cornerType = DisplayItem.CornerType.BOTTOM,
                    onClick = onRoutingClick,
                )

                // 24 dp gaps separate the groups; each group opens with its own
                // FlareSectionHeader.
                Spacer(modifier = Modifier.height(24.dp))

                FlareSectionHeader(title = strings.speedSectionTitle())
                FlareSettingsItem(
                    title = strings.speedTestTitle(),
                    icon = R.drawable.ic_speedometer_filled,
                    containerColor = Color(0xFF9B51E0),
                    cornerType = DisplayItem.CornerType.TOP,
                    onClick = onSpeedTestClick,
                )
                FlareSettingsItem(
                    title = strings.subscriptionsTitle(),
                    icon = R.drawable.ic_settings_subscriptions_filled,
                    containerColor = Color(0xFFFF3B30),
                    cornerType = DisplayItem.CornerType.BOTTOM,
                    onClick = onSubscriptionsClick,
                )

                Spacer(modifier = Modifier.height(24.dp))

                FlareSectionHeader(title = strings.interfaceSectionTitle())
                FlareSettingsItem(
                    title = strings.appearanceTitle(),
                    icon = R.drawable.ic_settings_brush_filled,
                    containerColor = Color(0xFF56CCF2),
                    cornerType = DisplayItem.CornerType.TOP,
                    onClick = onAppearanceClick,
                )
                FlareSettingsItem(
                    title = strings.languageTitle(),
                    icon = R.drawable.ic_language_filled,
                    containerColor = Color(0xFFFF9500),
                    cornerType = DisplayItem.CornerType.BOTTOM,
                    onClick = onLanguageClick,
                )
            }
        }

        // Placed after the content Box so it draws on top. It reads the hazeState that the content
        // layer feeds and the shared scrollState, and it shows the screen title from strings.
        FlareTopBar(
            title = strings.settingsTitle(),
            hazeState = hazeState,
            scrollState = scrollState,
        )
    }
}
