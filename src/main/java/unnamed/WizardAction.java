/*
 * Runs one wizard action against a WizardViewModel, chosen by the code given at construction:
 * codes 0 to 3 select a protocol, 4 advances to the next step, and any other code returns the
 * currently selected protocol instead of Unit.
 */
package unnamed;

import flare.client.app.ui.WizardViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WizardAction implements Function0 {

    public final int action;
    public final WizardViewModel viewModel;

    /**
     * Values 0 to 4 perform an action; any other value makes invoke act as a getter.
     */
    public WizardAction(WizardViewModel vm, int mode) {
        this.action = mode;
        this.viewModel = vm;
    }

    @Override
    public final Object invoke() {
        switch (action) {
            case 0: {
                this.viewModel.setComposeSelectedProtocol(VpnProtocol.XRAY);
                break;
            }
            case 1: {
                this.viewModel.setComposeSelectedProtocol(VpnProtocol.HYSTERIA2);
                break;
            }
            case 2: {
                this.viewModel.setComposeSelectedProtocol(VpnProtocol.SHADOWSOCKS);
                break;
            }
            case 3: {
                this.viewModel.setComposeSelectedProtocol(VpnProtocol.WIREGUARD);
                break;
            }
            case 4: {
                this.viewModel.nextStep();
                break;
            }
            default: {
                // Only this branch returns something other than Unit.
                return WizardViewModel.getSelectedProtocol(this.viewModel);
            }
        }
        return Unit.INSTANCE;
    }
}
