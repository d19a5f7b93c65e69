/*
 * Routes one wizard input into the view model. Each instance is fixed to one field by its kind.
 * invoke casts the untyped value to that field's type, passes it to the matching WizardViewModel
 * setter and returns Unit.
 */
package unnamed;

import flare.client.app.ui.WizardViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The wizard's field callbacks, one kind per field: 0 the tariff, 1-5 the SSH form (profile name,
 * IP, port, user, password), 6-10 the protocol settings (port, SNI, obfuscation password, port
 * hopping on/off, port hopping range).
 */
public final class WizardFieldUpdater implements Function1 {
    public final WizardViewModel viewModel;
    public final int kind;

    public WizardFieldUpdater(WizardViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        WizardViewModel vm = this.viewModel;
        // Kinds 0 to 9 are matched one by one. Kind 10 and every other kind fall to default and
        // set the port-hopping range, so an out-of-range kind still writes that field.
        switch (this.kind) {
            case 0:
                vm.setComposeSelectedTariff((SubscriptionTier) value);
                break;
            case 1:
                vm.setComposeSshProfileName((String) value);
                break;
            case 2:
                vm.setComposeSshIp((String) value);
                break;
            case 3:
                vm.setComposeSshPort((String) value);
                break;
            case 4:
                vm.setComposeSshUser((String) value);
                break;
            case 5:
                vm.setComposeSshPassword((String) value);
                break;
            case 6:
                vm.setComposeXrayPort((String) value);
                break;
            case 7:
                vm.setComposeXraySni((String) value);
                break;
            case 8:
                vm.setComposeXrayObfsPassword((String) value);
                break;
            case 9:
                // Unboxing needs a Boolean: a null value throws NullPointerException, and a value
                // of another type throws ClassCastException.
                vm.setComposeXrayPortHoppingEnabled(((Boolean) value).booleanValue());
                break;
            default:
                vm.setComposeXrayPortHoppingValue((String) value);
                break;
        }
        // Returning Unit.INSTANCE gives Kotlin callers the Unit they expect from the function.
        return Unit.INSTANCE;
    }
}
