package unnamed

import androidx.compose.foundation.pager.PagerState
import flare.client.app.ui.WizardViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The button of the wizard's end pages (kind 6): the home pager goes to the profile list (page 1)
 * and the wizard starts over.
 */
class WizardSetupLauncher(
    private val viewModel: WizardViewModel,
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        scope.launch { pagerState.animateScrollToPage(1) }
        viewModel.reset()
    }
}
