package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.hazeSource
import flare.client.app.ui.MainViewModel
import flare.client.app.ui.components.FlareRoutingCard
import flare.client.app.ui.components.FlareTopBar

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
    val scroll = rememberScrollState()
    Box(Modifier.fillMaxSize()) {
        Box(Modifier.fillMaxSize().hazeSource(state)) {
            Column(
                Modifier.fillMaxSize().verticalScroll(scroll).systemBarsPadding()
                    .padding(top = 80.dp, bottom = 160.dp).padding(horizontal = 20.dp),
            ) {
                for (rule in rules) {
                    FlareRoutingCard(rule, { onToggle(rule, it) }, { onEdit(rule, it) }, { onRemove(rule) }, color, state)
                }
            }
        }
        FlareTopBar(AppStrings.get().routingTitle(), state, scroll, null, onBack)
    }
}

/**
 * The `settings/routing` route (the missing R8 lambda ol0): the view model's rule sets. A URL from
 * the card is saved as the set's setting and downloaded through ViewModelActionHandler kind 0
 * (MainViewModel.downloadRoutingRule).
 */
@Composable
fun RoutingRoute(mainViewModel: MainViewModel, onBack: () -> Unit, color: Color, hazeState: HazeState) {
    val rules by mainViewModel.routingRules.collectAsState()
    val download = remember(mainViewModel) { ViewModelActionHandler(mainViewModel, 0) }
    RoutingSection(
        rules, onBack,
        { rule, enabled -> mainViewModel.toggleRoutingRule(rule.tag, enabled) },
        { rule, url ->
            if (url != rule.url) mainViewModel.setRoutingRuleUrl(rule.tag, url)
            download.invoke(url)
        },
        { rule -> mainViewModel.removeRoutingRule(rule.tag) },
        color, hazeState,
    )
}
