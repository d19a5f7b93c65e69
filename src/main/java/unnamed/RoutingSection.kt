package unnamed

import androidx.compose.runtime.getValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import dev.chrisbanes.haze.HazeState
import flare.client.app.ui.MainViewModel
import flare.client.app.ui.components.FlareRoutingCard

/**
 * The routing screen, `settings/routing` (J31): RoutingList.kt's `RoutingList.RoutingSection`, which
 * can't compile, written as a plain composable. One card per rule set ([rules]); the card's switch
 * calls [onToggle], its download/update and URL field [onEdit] with the URL, its remove [onRemove].
 */
@Composable
fun RoutingSection(
    rules: List<RoutingRule>,
    onBack: () -> Unit,
    onToggle: (RoutingRule, Boolean) -> Unit,
    onEdit: (RoutingRule, String) -> Unit,
    onRemove: (RoutingRule) -> Unit,
    color: Color,
    state: HazeState,
) {
    SettingsPageFrame(AppStrings.get().routingTitle(), state, onBack) {
        for (rule in rules) {
            // Each card's callbacks are bound to its own rule, so the handlers receive the rule
            // along with the event.
            FlareRoutingCard(rule, { onToggle(rule, it) }, { onEdit(rule, it) }, { onRemove(rule) }, color, state)
        }
    }
}

/**
 * The `settings/routing` route (the missing R8 lambda ol0): the view model's rule sets. A URL from
 * the card is saved as the set's setting and downloaded through ViewModelActionHandler kind 0
 * (MainViewModel.downloadRoutingRule).
 */
@Composable
fun RoutingRoute(mainViewModel: MainViewModel, onBack: () -> Unit, color: Color, hazeState: HazeState) {
    // Collected as state, so each new list from the view model recomposes the cards.
    val rules by mainViewModel.routingRules.collectAsState()
    // Remembered per view model, so recomposition keeps the same download handler.
    val download = remember(mainViewModel) { ViewModelActionHandler(mainViewModel, 0) }
    RoutingSection(
        rules, onBack,
        { rule, enabled -> mainViewModel.toggleRoutingRule(rule.tag, enabled) },
        { rule, url ->
            if (url != rule.url) mainViewModel.setRoutingRuleUrl(rule.tag, url)
            // The URL is saved first, and only when it changed. The download runs even when the
            // URL is unchanged, so the same action updates a set that is already configured.
            download.invoke(url)
        },
        { rule -> mainViewModel.removeRoutingRule(rule.tag) },
        color, hazeState,
    )
}
