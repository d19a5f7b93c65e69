/*
 * Zero-argument action bound to a MainViewModel, with its mode fixed at construction. Mode 0
 * collapses all subscriptions and mode 1 toggles the connection, both returning Unit. Any other
 * mode returns the result of MainViewModel.computeState.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import flare.client.app.ui.MainViewModel;

public final class MainViewModelAction implements Function0 {
    public final int mode;
    public final MainViewModel model;

    public MainViewModelAction(MainViewModel mainViewModel, int mode) {
        this.mode = mode;
        this.model = mainViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.model.collapseAllSubscriptions();
                return Unit.INSTANCE;
            case 1:
                this.model.connectOrDisconnect();
                return Unit.INSTANCE;
            default:
                return MainViewModel.computeState(this.model);
        }
    }
}
