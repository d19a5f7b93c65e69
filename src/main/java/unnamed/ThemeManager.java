package unnamed;

import android.app.Activity;
import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import flare.client.app.data.SettingsManager;

/** Keeps the activity's system bars readable for the light or dark theme in use. */
public final class ThemeManager {
    public final Activity activity;
    public final SettingsManager settings;

    public ThemeManager(Activity activity, SettingsManager settings) {
        this.activity = activity;
        this.settings = settings;
    }

    /** Dark system-bar icons on a light theme, light icons on a dark one. */
    public final void applyTheme(boolean isNight) {
        Window window = this.activity.getWindow();
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        // A light bar appearance means dark icons, so both bars take the negation of isNight and
        // always change together.
        controller.setAppearanceLightStatusBars(!isNight);
        controller.setAppearanceLightNavigationBars(!isNight);
    }
}
