/*
 * Draws the home pager's main page: the connect button at the top, then either the profile list or
 * an empty-state message filling the rest, with the paste and import button overlaid near the
 * bottom. Content takes all its data and callbacks as arguments and keeps only the list's scroll
 * state itself. It forwards most callbacks to ProfileList unchanged. The accent colour comes from
 * the theme unless customColorEnabled is set.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.hazeSource
import flare.client.app.data.model.DisplayItem
import flare.client.app.data.model.PingState
import flare.client.app.data.model.ProfileSummary
import flare.client.app.data.model.SubscriptionEntity
import flare.client.app.ui.components.FlareClipboardButton
import flare.client.app.ui.components.FlareFireworkButton
import flare.client.app.ui.components.FlareThemeLocals
import flare.client.app.ui.components.ProfileList
import flare.client.app.ui.components.geologicaMedium
import flare.client.app.ui.components.geologicaRegular

/** Page 1 of the home pager: the connect button, the profile list and the import button. */
object MainScreen {
    /**
     * [chainedProfileIds] holds the selected profile first, then the profiles chained behind it;
     * [pingStates] the profiles' speed-test states and [refreshingSubs] the groups being refreshed.
     * [accentArgb] is the accent colour as ARGB. [layout] is the saved layout state of the page
     * (not read here). The background arguments are the home background's settings, drawn by the
     * shell behind the pager.
     */
    @JvmStatic
    @Composable
    fun Content(
        connectionState: ConnectionState,
        displayItems: List<DisplayItem>,
        chainedProfileIds: List<Long>,
        onToggleChain: (ProfileSummary) -> Unit,
        isLandscape: Boolean,
        isImporting: Boolean,
        accentArgb: Int,
        pingStyle: String,
        gradientEnabled: Boolean,
        backgroundType: Int,
        animateBackground: Boolean,
        gradientSpeed: Float,
        customColorEnabled: Boolean,
        layout: Any?,
        onConnectClick: () -> Unit,
        onSelectProfile: (ProfileSummary) -> Unit,
        onDeleteProfile: (ProfileSummary) -> Unit,
        onShareProfile: (ProfileSummary) -> Unit,
        onProfileQr: (ProfileSummary) -> Unit,
        onEditJson: (ProfileSummary) -> Unit,
        onEditSimple: (ProfileSummary) -> Unit,
        onToggleExpanded: (SubscriptionEntity) -> Unit,
        onDeleteSubscription: (Long) -> Unit,
        onSpeedTestSubscription: (Long) -> Unit,
        onRefreshSubscription: (SubscriptionEntity) -> Unit,
        onEditSubscription: (SubscriptionEntity) -> Unit,
        onTogglePinned: (SubscriptionEntity) -> Unit,
        onShareSubscription: (SubscriptionEntity) -> Unit,
        onSubscriptionQr: (SubscriptionEntity) -> Unit,
        onPaste: () -> Unit,
        onManualInput: () -> Unit,
        onScanQr: () -> Unit,
        onImportFile: () -> Unit,
        onCollapseAll: () -> Unit,
        onCopyProfile: (ProfileSummary) -> Unit,
        pingStates: Map<Long, PingState>,
        refreshingSubs: Set<Long>,
        hazeState: HazeState,
    ) {
        val colors = FlareThemeLocals.LocalColors.current
        // accentArgb is read only when customColorEnabled is true. Either way, the chosen accent
        // goes to both the list and the import button.
        val accent = if (customColorEnabled) Color(accentArgb) else colors.accent
        // Remembered here, so the list keeps its scroll position across recompositions while this
        // page stays composed.
        val listState = rememberLazyListState()
        BoxWithConstraints(Modifier.fillMaxSize().testTag("home")) {
            val buttonSize = if (isLandscape) 120.dp else 168.dp
            // This column is the blur source for hazeState. The same state goes to ProfileList and
            // the import button, which receive the button and list drawn behind them.
            Column(Modifier.fillMaxSize().hazeSource(hazeState), horizontalAlignment = Alignment.CenterHorizontally) {
                // statusBarsPadding keeps the connect button below the status bar. Its size is 120
                // dp in landscape and 168 dp otherwise.
                FlareFireworkButton(connectionState, onConnectClick, Modifier.statusBarsPadding().padding(top = 16.dp), buttonSize, 0)
                // weight(1f) gives the list all the height left under the button. The bottom
                // column is a sibling in the outer box, so it overlaps the list's lower part
                // instead of taking space from it.
                Box(Modifier.weight(1f).fillMaxWidth().padding(horizontal = 16.dp)) {
                    // An empty displayItems shows the centred message in place of the list. The
                    // clipboard hint below appears on the same condition.
                    if (displayItems.isEmpty()) {
                        Text(
                            AppStrings.get().noProfilesText(),
                            color = colors.textPrimary,
                            fontSize = 16.sp,
                            fontFamily = geologicaMedium,
                            textAlign = TextAlign.Center,
                            modifier = Modifier.align(Alignment.Center).padding(horizontal = 32.dp),
                        )
                    } else {
                        // Arguments follow ProfileList's own order, which differs from Content's.
                        // For instance, onShareSubscription and onSubscriptionQr come before
                        // onTogglePinned, and several callbacks share a type, so a swap would
                        // still compile.
                        ProfileList(
                            displayItems, accent, pingStyle, listState, chainedProfileIds,
                            onSelectProfile, onDeleteProfile, onEditJson, onEditSimple, onToggleExpanded,
                            onDeleteSubscription, onSpeedTestSubscription, onRefreshSubscription, onEditSubscription,
                            onShareSubscription, onSubscriptionQr, onTogglePinned, onShareProfile, onToggleChain, onProfileQr,
                            onCopyProfile, pingStates, refreshingSubs, hazeState,
                        )
                    }
                }
            }
            // Aligned to the bottom over the list. In portrait, 96 dp of bottom padding leaves
            // room for the shell's bottom bar; in landscape the bar is a side rail, so 16 dp
            // suffices.
            Column(
                Modifier.align(Alignment.BottomCenter).fillMaxWidth().padding(bottom = if (isLandscape) 16.dp else 96.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The hint animates in and out with the empty state instead of appearing abruptly.
                AnimatedVisibility(displayItems.isEmpty()) {
                    Text(
                        AppStrings.get().clipboardHint(),
                        color = colors.textSecondary,
                        fontSize = 13.sp,
                        fontFamily = geologicaRegular,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.padding(horizontal = 32.dp, vertical = 8.dp),
                    )
                }
                // isImporting is passed through last; the main-page caller in this document always
                // passes false.
                FlareClipboardButton(true, onPaste, onManualInput, onScanQr, onImportFile, hazeState, Modifier, accent, isImporting)
            }
        }
    }
}
