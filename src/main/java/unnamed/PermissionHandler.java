package unnamed;

import androidx.activity.result.ActivityResultLauncher;

import flare.client.app.ui.MainActivity;

/**
 * Holds MainActivity's result launchers. ActivityResultRegistrar registers them when the activity is
 * created, and LauncherResultCallback hands each result back to the activity.
 */
public final class PermissionHandler {
    public final MainActivity activity;
    public ActivityResultLauncher qrScannerLauncher;
    public ActivityResultLauncher onboardingNotificationPermLauncher;
    public ActivityResultLauncher batteryPermLauncher;
    public ActivityResultLauncher importFileLauncher;
    public ActivityResultLauncher vpnPermissionLauncher;

    public PermissionHandler(MainActivity activity) {
        this.activity = activity;
        // The registrar is attached while the object is being constructed, so this must be built
        // before the activity is started. The launcher fields stay null until the registrar
        // assigns them.
        activity.getLifecycle().addObserver(new ActivityResultRegistrar(this));
    }
}
