package unnamed;

import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The back action of a settings page (R8 lambda class of SettingsScreenContent, kind 6): pops the back stack. */
public final class NavigationSlot implements Function0<Unit> {
    public final NavHostController navController;
    public final int kind;

    public NavigationSlot(NavHostController navController, int kind) {
        this.navController = navController;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        // popBackStack returns false when there is nothing left to pop. That result is dropped,
        // and the action returns Unit either way.
        this.navController.popBackStack();
        return Unit.INSTANCE;
    }
}
