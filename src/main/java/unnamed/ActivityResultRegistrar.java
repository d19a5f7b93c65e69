/*
 * Once the host is created, this observer registers seven activity-result launchers on the host's
 * MainActivity and stores five of them in PermissionHandler fields, so other code can launch them
 * later. Six registrations use LauncherResultCallback, each tagged with its own index from 0 to 5
 * in registration order. One uses IgnoredResultCallback. Registration happens in onCreate because
 * AndroidX accepts registerForActivityResult only before the lifecycle reaches STARTED.
 */
package unnamed;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import flare.client.app.ui.MainActivity;

public final class ActivityResultRegistrar implements DefaultLifecycleObserver {

    public final PermissionHandler host;
    public ActivityResultRegistrar(PermissionHandler host) {
        this.host = host;
    }

    @Override
    public final void onCreate(LifecycleOwner listHost) {
        // host.activity is typed Object, so the cast below throws ClassCastException unless it is
        // a MainActivity.
        Object activityObject = this.host.activity;
        PermissionHandler thisFragment = this.host;
        MainActivity activity = (MainActivity) activityObject;

        // ComponentActivity keys each registration by its call order. Inserting or reordering
        // calls changes which callback receives a result that is delivered after recreation.
        ActivityResultContract contract0 = new ActivityResultContracts.StartActivityForResult();
        LauncherResultCallback callback0 = new LauncherResultCallback(thisFragment, 0);
        // Index 0 goes with a StartActivityForResult launcher, which is stored as
        // qrScannerLauncher.
        thisFragment.qrScannerLauncher = (ActivityResultLauncher) activity.registerForActivityResult(contract0, callback0);

        ActivityResultContract contract1 = new ActivityResultContracts.RequestPermission();
        LauncherResultCallback callback1 = new LauncherResultCallback(thisFragment, 1);
        activity.registerForActivityResult(contract1, callback1);

        ActivityResultContract contract2 = new ActivityResultContracts.RequestPermission();
        LauncherResultCallback callback2 = new LauncherResultCallback(thisFragment, 2);

        ActivityResultLauncher launcher2 = (ActivityResultLauncher) activity.registerForActivityResult(contract2, callback2);

        this.host.onboardingNotificationPermLauncher = launcher2;

        ActivityResultContract contract3 = new ActivityResultContracts.StartActivityForResult();
        LauncherResultCallback callback3 = new LauncherResultCallback(thisFragment, 3);

        ActivityResultLauncher launcher3 = (ActivityResultLauncher) activity.registerForActivityResult(contract3, callback3);
        this.host.batteryPermLauncher = launcher3;

        ActivityResultContract contract4 = new ActivityResultContracts.StartActivityForResult();
        IgnoredResultCallback ignoredCallback = new IgnoredResultCallback();
        activity.registerForActivityResult(contract4, ignoredCallback);

        // OpenDocument delivers the chosen document's Uri, or null if the picker is cancelled.
        // Callback index 4 receives it.
        ActivityResultContract contract5 = new ActivityResultContracts.OpenDocument();
        LauncherResultCallback callback4 = new LauncherResultCallback(thisFragment, 4);

        ActivityResultLauncher launcher4 = (ActivityResultLauncher) activity.registerForActivityResult(contract5, callback4);
        thisFragment.importFileLauncher = launcher4;

        // The last registration uses index 5 and is stored as vpnPermissionLauncher.
        ActivityResultContract contract6 = new ActivityResultContracts.StartActivityForResult();
        LauncherResultCallback callback5 = new LauncherResultCallback(thisFragment, 5);

        ActivityResultLauncher launcher5 = (ActivityResultLauncher) activity.registerForActivityResult(contract6, callback5);
        thisFragment.vpnPermissionLauncher = launcher5;
    }
}
