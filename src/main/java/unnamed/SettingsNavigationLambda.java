package unnamed;

import android.view.View;

/**
 * Each kind opens a different settings route. Kind 6 and any larger value open the language route.
 */
public final class SettingsNavigationLambda implements ActionCallback {
    public final int kind;
    public final rt1 navigator;
    public final View sourceView;
    public final MutableFlag callback;

    public SettingsNavigationLambda(rt1 navigator, View sourceView, MutableFlag callback, int kind) {
        this.kind = kind;
        this.navigator = navigator;
        this.sourceView = sourceView;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        w63 unit = w63.a;
        MutableFlag callback = this.callback;
        View sourceView = this.sourceView;
        rt1 navigator = this.navigator;
        View view = (View) obj;
        switch (kind) {
            case 0:
                // This throws a NullPointerException when the clicked view is null, before any
                // navigation happens.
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
