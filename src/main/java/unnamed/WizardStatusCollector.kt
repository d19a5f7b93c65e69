/*
 * Forwards StatusSource output to viewModel through a DeliveryCollector: kind 0 collects
 * observeState with tag 0, and every other kind collects getStatus with tag 1.
 */
package unnamed

import flare.client.app.ui.WizardViewModel

class WizardStatusCollector(
    private val kind: Int,
    private val source: StatusSource,
    private val viewModel: WizardViewModel,
) {
    suspend fun collect() {
        if (kind == 0) {
            source.observeState().collect(DeliveryCollector(viewModel, 0))
        } else {
            source.getStatus().collect(DeliveryCollector(viewModel, 1))
        }
    }
}
