package unnamed;

import android.content.pm.PackageManager;

import androidx.activity.compose.ComponentActivityKt;
import androidx.activity.result.ActivityResultCallback;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.core.content.ContextCompat;

import flare.client.app.ui.QrScannerActivity;

import kotlin.jvm.functions.Function2;

/**
 * The two result callbacks QrScannerActivity registers (an R8-merged lambda class).
 * Mode 0: the CAMERA permission answer (a Boolean). Mode 1: the return from the activity started
 * through scanLauncher (an ActivityResult, e.g. the app's settings page). In both, the scanner is
 * shown once the camera may be used; otherwise the activity closes with RESULT_CANCELED.
 */
public final class ScannerResultCallback implements ActivityResultCallback {
    public final QrScannerActivity activity;
    public final int mode;

    public ScannerResultCallback(QrScannerActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onActivityResult(Object result) {
        // Mode 0 reads the permission answer itself, and a null or non-Boolean result counts as
        // denied. Any other mode asks the system again, since an ActivityResult carries no
        // permission flag.
        boolean granted = this.mode == 0
                ? Boolean.TRUE.equals(result)
                : ContextCompat.checkSelfPermission(this.activity, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED;
        if (granted) {
            // A null parent sets the scanner as the activity's root content; kind 0 is the scanner
            // content.
            ComponentActivityKt.setContent(this.activity, null, (Function2) new ComposableLambdaImpl(-1217961645, true, new ScannerContent(this.activity, 0)));
        } else {
            // finish() without setResult leaves RESULT_CANCELED for the caller.
            this.activity.finish();
        }
    }
}
