/*
 * Shows a Compose camera scanner when camera permission is already held, and otherwise asks for
 * that permission. Both result launchers are registered in the constructor, since
 * registerForActivityResult must be called before the activity is started. Their results go to
 * ScannerResultCallback, with 0 for the permission result and 1 for the started activity's result.
 */
package flare.client.app.ui;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function2;

import unnamed.ScannerContent;
import unnamed.ScannerResultCallback;

public final class QrScannerActivity extends ComponentActivity {

    public final ActivityResultLauncher permissionLauncher;
    public final ActivityResultLauncher scanLauncher;
    public static final int NO_FLAGS = 0;

    public QrScannerActivity() {
        ActivityResultContracts.RequestPermission requestPermission = new ActivityResultContracts.RequestPermission();
        this.permissionLauncher = (ActivityResultLauncher) registerForActivityResult(requestPermission, new ScannerResultCallback(this, 0));

        ActivityResultContracts.StartActivityForResult scan = new ActivityResultContracts.StartActivityForResult();
        this.scanLauncher = (ActivityResultLauncher) registerForActivityResult(scan, new ScannerResultCallback(this, 1));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A result of 0 means PERMISSION_GRANTED.
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == 0) {
            ScannerContent content = new ScannerContent(this, 0);
            ComponentActivityKt.setContent(this, null, (Function2) new ComposableLambdaImpl(-1217961645, true, content));
        } else {
            // Nothing is shown in onCreate on this path; the outcome is passed to the callback
            // created with 0.
            this.permissionLauncher.launch("android.permission.CAMERA");
        }
    }

}
