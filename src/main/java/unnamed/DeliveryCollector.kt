package unnamed

import flare.client.app.ui.WizardViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Delivers what WizardStatusCollector collects into the wizard: kind 0 gets the exit code of the
 * last remote command (a non-zero code becomes the set-up error), any other kind the status line.
 */
class DeliveryCollector(private val viewModel: WizardViewModel, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (kind == 0) {
            // Anything that is not an Int, null included, is dropped without touching the error.
            val code = value as? Int ?: return
            // The first failing code wins; a later non-zero code never overwrites an error already
            // set.
            if (code != 0 && viewModel.composeSetupError == null) {
                viewModel.composeSetupError = "Remote command failed (exit code $code)"
            }
        } else {
            // A null status shows as an empty line, not as the text "null".
            viewModel.composeSetupStatus = value?.toString() ?: ""
        }
    }
}
