package unnamed;

import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A log-level label tap on the general settings screen (R8 lambda class of SettingsScreenContent,
 * kind 15): opens the journal route, where the core log is read.
 */
public final class NavigationCallback implements Function1<Object, Unit> {
    public final NavHostController navController;
    public final int kind;

    public NavigationCallback(NavHostController navController, int kind) {
        this.navController = navController;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object level) {
        // The tapped level is ignored, so every label opens the same journal route.
        this.navController.navigate("journal");
        return Unit.INSTANCE;
    }
}
