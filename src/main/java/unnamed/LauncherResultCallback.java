package unnamed;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import flare.client.app.ui.MainActivity;
import flare.client.app.ui.components.scanner.QrScannerScreenKt;

/**
 * Hands the result of one of MainActivity's launchers back to the activity; the index is the order of
 * registration in ActivityResultRegistrar.
 */
public final class LauncherResultCallback implements ActivityResultCallback<Object> {
    public final PermissionHandler host;
    public final int index;

    public LauncherResultCallback(PermissionHandler host, int index) {
        this.host = host;
        this.index = index;
    }

    @Override
    public final void onActivityResult(Object result) {
        MainActivity activity = this.host.activity;
        // These cases follow the registration order in ActivityResultRegistrar, so a launcher
        // added or moved there shifts which branch runs.
        switch (this.index) {
            case 0: {
                // The scanned text is imported like pasted text.
                String text = QrScannerScreenKt.scannedText((ActivityResult) result);
                // When no text comes back, nothing is imported.
                if (text != null) {
                    new MainActivityCallback(activity, 13).invoke(text);
                }
                break;
            }
            case 1:
                new MainActivityCallback(activity, 20).invoke(result);
                break;
            case 4:
                new MainActivityCallback(activity, 0).invoke(result);
                break;
            case 5:
                // Only RESULT_OK counts as success; any other result code reports false.
                new MainActivityCallback(activity, 15).invoke(((ActivityResult) result).getResultCode() == Activity.RESULT_OK);
                break;
            default:
                // The onboarding permission and battery exemption results need no handling.
                break;
        }
    }
}
