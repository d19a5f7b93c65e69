/*
 * Draws the split-tunnelling dialog as a view that holds no state of its own. Every value it shows
 * comes in as a parameter: the tab, search text, site text, mode label, counts and trigger switch.
 * Every edit goes straight out through a callback, so the caller owns the state and decides what
 * Save, Cancel and Export do. DialogChip and DialogField are the styled pieces used for the tabs,
 * buttons and inputs, and the colour constants set the dialog's surface, text and accent. The two
 * alignment helpers store measured header and footer heights in state held by the caller.
 */
package flare.client.app.ui.components.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import dev.chrisbanes.haze.HazeState
import unnamed.AppStrings
import unnamed.RussianStrings

/**
 * These are internal, so other files of the module can share the same surface, text, muted-text
 * and accent colours.
 */
internal val DialogSurface = Color(0xF2202024)
internal val DialogText = Color.White
internal val DialogMuted = Color.White.copy(alpha = 0.6f)
internal val DialogAccent = Color(0xFFFF9F0A)

/**
 * The split-tunnelling dialog (J27): tab 0 lists the installed apps ([appList]), tab 1 edits the
 * site list, one domain a line; each tab has its own whitelist or blacklist mode, shown by
 * [modeLabel] and switched by [onModeToggle]. The app-trigger switch starts the VPN when a chosen
 * app comes to the foreground. Nothing is stored until [onSave].
 */
@Composable
fun AppSelectionDialog(
    onDismiss: () -> Any?,
    selectedTab: Int,
    onTabSelected: (Int) -> Any?,
    searchQuery: String,
    onSearchChange: (String) -> Any?,
    sitesText: String,
    onSitesChange: (String) -> Any?,
    modeLabel: String,
    onModeToggle: () -> Any?,
    appTriggerEnabled: Boolean,
    onAppTriggerToggle: (Boolean) -> Any?,
    onExport: () -> Any?,
    onCancel: () -> Any?,
    onSave: () -> Any?,
    accentColor: Int,
    horizontalPadding: Int,
    selectedCount: Int,
    siteCount: Int,
    hazeState: HazeState?,
    appList: @Composable () -> Unit,
) {
    // Picks between hard-coded Russian and English text for every label in this dialog. Any
    // AppStrings instance other than RussianStrings falls back to English.
    val ru = AppStrings.get() is RussianStrings
    val context = LocalContext.current
    // usePlatformDefaultWidth false lets the full-size Box below span the screen, so its
    // horizontal padding alone sets the card's width. decorFitsSystemWindows false lets the dialog
    // draw behind the system bars.
    Dialog(onDismissRequest = { onDismiss() }, properties = DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false)) {
        // The dialog's own window is reached through the parent of the composed view. SideEffect
        // reapplies the window setup after every committed composition, and nothing is applied if
        // the cast fails.
        val window = (LocalView.current.parent as? DialogWindowProvider)?.window
        SideEffect { if (window != null) setupDialogWindow(window, context) }
        // A tap anywhere on this full-screen backdrop calls onDismiss with no ripple. The
        // horizontal padding and the 48/16 dp vertical padding are part of the backdrop, so taps
        // there dismiss too.
        Box(
            Modifier
                .fillMaxSize()
                .clickable(indication = null, interactionSource = remember { MutableInteractionSource() }) { onDismiss() }
                .padding(start = horizontalPadding.dp, end = horizontalPadding.dp, top = 48.dp, bottom = 16.dp),
            contentAlignment = Alignment.Center,
        ) {
            val shape = RoundedCornerShape(24.dp)
            // The card's empty clickable consumes taps inside it, so they never reach the
            // backdrop's dismiss handler.
            Column(
                Modifier
                    .fillMaxWidth()
                    .clip(shape)
                    .background(DialogSurface)
                    .border(0.5.dp, Color.White.copy(alpha = 0.12f), shape)
                    .clickable(indication = null, interactionSource = remember { MutableInteractionSource() }) {}
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                BasicText(
                    if (ru) "Раздельное туннелирование" else "Split tunnelling",
                    style = TextStyle(color = DialogText, fontSize = 18.sp, fontWeight = FontWeight.Medium),
                )
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Tab 0 is apps. Any other selectedTab value highlights the sites chip and
                    // shows the site editor. The counts come from the caller; for example,
                    // selectedCount 3 gives "Apps (3)".
                    DialogChip((if (ru) "Приложения" else "Apps") + " ($selectedCount)", selectedTab == 0, Modifier.weight(1f)) { onTabSelected(0) }
                    DialogChip((if (ru) "Сайты" else "Sites") + " ($siteCount)", selectedTab != 0, Modifier.weight(1f)) { onTabSelected(1) }
                }
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    BasicText(if (ru) "Режим" else "Mode", Modifier.weight(1f), style = TextStyle(color = DialogMuted, fontSize = 14.sp))
                    // The mode chip is always drawn as selected, so only modeLabel shows which
                    // mode is active.
                    DialogChip(modeLabel, true, Modifier, { onModeToggle() })
                }
                if (selectedTab == 0) {
                    DialogField(searchQuery, { onSearchChange(it) }, if (ru) "Поиск" else "Search", singleLine = true)
                    // weight with fill set to false lets the list take no more than the space left
                    // in the card, and heightIn keeps it between 120 and 420 dp. On a short screen
                    // it therefore shrinks, but never below 120 dp.
                    Box(Modifier.fillMaxWidth().weight(1f, fill = false).heightIn(min = 120.dp, max = 420.dp)) { appList() }
                    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                        BasicText(
                            if (ru) "Автозапуск VPN при открытии выбранных приложений" else "Start the VPN when a chosen app opens",
                            Modifier.weight(1f),
                            style = TextStyle(color = DialogText, fontSize = 14.sp),
                        )
                        // The switch only reports the new value through onAppTriggerToggle. Its
                        // position follows appTriggerEnabled, so it moves only once the caller
                        // passes the new value back.
                        Switch(
                            checked = appTriggerEnabled,
                            onCheckedChange = { onAppTriggerToggle(it) },
                            colors = SwitchDefaults.colors(checkedTrackColor = DialogAccent),
                        )
                    }
                } else {
                    // The field is multi-line so each domain can go on its own line, and the hint
                    // spans two lines to match.
                    DialogField(sitesText, { onSitesChange(it) }, if (ru) "example.com\nодин домен на строку" else "example.com\none domain a line", singleLine = false)
                }
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Cancel has its own callback, separate from onDismiss, so a backdrop tap and
                    // the Cancel button reach the caller as different calls. Only Save is drawn
                    // highlighted.
                    DialogChip(if (ru) "Экспорт" else "Export", false, Modifier.weight(1f), { onExport() })
                    DialogChip(if (ru) "Отмена" else "Cancel", false, Modifier.weight(1f), { onCancel() })
                    DialogChip(if (ru) "Сохранить" else "Save", true, Modifier.weight(1f), { onSave() })
                }
            }
        }
    }
}

@Composable
internal fun DialogChip(text: String, selected: Boolean, modifier: Modifier, onClick: () -> Unit) {
    val shape = RoundedCornerShape(14.dp)
    // The caller's modifier comes first, so a Row weight sets the chip's outer size. clickable
    // comes after clip, so the ripple follows the rounded shape, and the padding after clickable
    // is part of the tap area. Text longer than one line is cut off.
    BasicText(
        text,
        modifier
            .clip(shape)
            .background(if (selected) DialogAccent else Color.White.copy(alpha = 0.1f))
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 10.dp),
        style = TextStyle(color = DialogText, fontSize = 14.sp, fontWeight = FontWeight.Medium, textAlign = TextAlign.Center),
        maxLines = 1,
    )
}

@Composable
private fun DialogField(value: String, onChange: (String) -> Unit, hint: String, singleLine: Boolean) {
    val shape = RoundedCornerShape(14.dp)
    // The 160 dp minimum comes after the 12 dp padding, so it applies to the content area. A
    // multi-line field is therefore at least 184 dp tall including its padding.
    Box(
        Modifier
            .fillMaxWidth()
            .clip(shape)
            .background(Color.White.copy(alpha = 0.08f))
            .padding(12.dp)
            .heightIn(min = if (singleLine) 0.dp else 160.dp),
    ) {
        // The hint is drawn under the text field only while the value is empty, so it disappears
        // with the first typed character.
        if (value.isEmpty()) BasicText(hint, style = TextStyle(color = DialogMuted, fontSize = 14.sp))
        BasicTextField(
            value,
            onChange,
            Modifier.fillMaxWidth(),
            singleLine = singleLine,
            textStyle = TextStyle(color = DialogText, fontSize = 14.sp),
            cursorBrush = SolidColor(DialogAccent),
        )
    }
}

/** Stores the measured height of the dialog's header, which the list leaves free at its top. */
fun onAlignmentChanged(state: MutableState<Int>, coordinates: LayoutCoordinates) {
    // size.height is in pixels, not dp. Writing it into the MutableState recomposes whatever reads
    // that state whenever the height changes.
    state.value = coordinates.size.height
}

/** Stores the measured height of the dialog's footer, which the list leaves free at its bottom. */
fun onDialogAlignmentChanged(state: MutableState<Int>, coordinates: LayoutCoordinates) {
    // Does the same as onAlignmentChanged, for whichever state the footer passes in.
    state.value = coordinates.size.height
}
