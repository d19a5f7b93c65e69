package flare.client.app.ui;

import android.os.Bundle;

import unnamed.ScannerContent;
import unnamed.ScannerResultCallback;
import unnamed.ComposableContent;
import unnamed.ResultContract;
import unnamed.ResultLauncher;
import unnamed.PermissionCompat;
import unnamed.BaseComponentActivity;
import unnamed.ComposeContent;

public final class QrScannerActivity extends BaseComponentActivity {

    public final ResultLauncher permissionLauncher;
    public final ResultLauncher scanLauncher;
    public static final int NO_FLAGS = 0;

    /**
     * Result launchers must be registered during construction, before the activity reaches
     * STARTED.
     */
    public QrScannerActivity() {
        ResultContract requestPermission = new ResultContract(2);
        this.permissionLauncher = (ResultLauncher) registerForResult(requestPermission, new ScannerResultCallback(this, 0));

        ResultContract scan = new ResultContract(0);
        this.scanLauncher = (ResultLauncher) registerForResult(scan, new ScannerResultCallback(this, 1));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Zero is PackageManager.PERMISSION_GRANTED; without camera access, the permission request
        // is launched and its callback takes over instead of showing the scanner.
        if (PermissionCompat.checkSelfPermission(this, "android.permission.CAMERA") == 0) {
            ScannerContent content = new ScannerContent(this, 0);
            ComposeContent.setContent(this, new ComposableContent(-1217961645, true, content));
        } else {
            this.permissionLauncher.launch("android.permission.CAMERA");
        }
    }

}
