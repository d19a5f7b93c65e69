/*
 * Click handler for settings entries. Kind selects one of seven route strings, and j7.e receives
 * the navigator, the source view, the callback state, that route and the clicked view. The stored
 * values are fixed at construction, so one instance always opens the same route.
 */
package unnamed;

import android.view.View;

import androidx.compose.runtime.MutableState;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SettingsNavigationLambda implements Function1 {
    public final int kind;
    public final NavHostController navigator;
    public final View sourceView;
    public final MutableState callback;

    public SettingsNavigationLambda(NavHostController navigator, View sourceView, MutableState callback, int kind) {
        this.kind = kind;
        this.navigator = navigator;
        this.sourceView = sourceView;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        // Every branch returns Unit.INSTANCE, so callers get no result from the click.
        Unit unit = Unit.INSTANCE;
        MutableState callback = this.callback;
        View sourceView = this.sourceView;
        NavHostController navigator = this.navigator;
        View view = (View) obj;
        // Kinds 0 to 5 map to basic, advanced, routing, ping, subscriptions and theme; any other
        // value, including a negative one, opens language.
        switch (kind) {
            case 0:
                // getClass() acts as a null check: a null view throws NullPointerException before
                // j7.e is reached.
                view.getClass();
                j7.e(navigator, sourceView, callback, "settings/basic", view);
                return unit;
            case 1:
                view.getClass();
                j7.e(navigator, sourceView, callback, "settings/advanced", view);
                return unit;
            case 2:
                view.getClass();
                j7.e(navigator, sourceView, callback, "settings/routing", view);
                return unit;
            case 3:
                view.getClass();
                j7.e(navigator, sourceView, callback, "settings/ping", view);
                return unit;
            case 4:
                view.getClass();
                j7.e(navigator, sourceView, callback, "settings/subscriptions", view);
                return unit;
            case 5:
                view.getClass();
                j7.e(navigator, sourceView, callback, "settings/theme", view);
                return unit;
            default:
                view.getClass();
                j7.e(navigator, sourceView, callback, "settings/language", view);
                return unit;
        }
    }
}
