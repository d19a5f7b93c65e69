/*
 * Each instance runs one fixed action against the MainActivity it was built with, such as toggling
 * dialog flags, starting a coroutine, reading the clipboard, opening system settings or launching
 * a registered activity-result launcher. The handler, launchers and settings are Kotlin
 * lateinit-style properties, so invoking one of those branches before the activity has set them
 * throws UninitializedPropertyAccessException, except in code 17, which catches it. Code 25 and
 * any code without its own case return settings values.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;

import flare.client.app.data.SettingsManager;
import flare.client.app.ui.MainActivity;
import flare.client.app.ui.QrScannerActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.LifecycleOwnerKt;

/**
 * One callback object per UI action; the action code chooses the branch, and most branches return
 * Unit.INSTANCE.
 */
public final class MainActivityAction implements Function0 {
    /**
     * Fixed at construction; codes 0 to 25 each select their own case, and any other value falls
     * to the default, which returns the accent colour key.
     */
    public final int action;
    public final MainActivity activity;

    public MainActivityAction(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int action = this.action;
        Object result = Unit.INSTANCE;
        int requestCode;
        switch(action) {
            case 0:
                requestCode = MainActivity.REQUEST_CODE;
                // Code 0 shows the manual input dialog; codes 3 and 4 hide it again.
                this.activity.showManualInputDialog.setValue(Boolean.TRUE);
                break;
            case 1:
                requestCode = MainActivity.REQUEST_CODE;
                // The loading flag is set before launching, so a second invocation while apps are
                // still loading starts no second coroutine.
                if (!this.activity.getSettingsViewModel().getComposeIsChangeAppsLoading()) {
                    this.activity.getSettingsViewModel().setComposeIsChangeAppsLoading(true);
                    CoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this.activity);
                    CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                    // The load runs on the IO dispatcher inside the activity's lifecycle scope, so
                    // it is cancelled when that lifecycle is destroyed.
                    BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new LoadChangeAppsCoroutine(this.activity, null, 3));
                }
                break;
            case 2: {
                requestCode = MainActivity.REQUEST_CODE;
                // Calling getClass() makes a missing clipboard service fail with
                // NullPointerException before the cast.
                Object service = this.activity.getSystemService("clipboard");
                service.getClass();
                ClipboardManager clipboard = (ClipboardManager) service;
                String clipText = null;
                // Only the first clip item is read; a missing clip, item or text leaves clipText
                // null.
                ClipData clip = clipboard.getPrimaryClip();
                if (clip != null) {
                    ClipData.Item item = clip.getItemAt(0);
                    if (item != null) {
                        CharSequence text = item.getText();
                        if (text != null) {
                            clipText = text.toString();
                        }
                    }
                }

                // Null, empty or whitespace-only text shows the clipboard-empty message instead of
                // importing.
                if (clipText != null && !StringsKt.isBlank(clipText)) {
                    this.activity.getMainViewModel().importFromClipboard(clipText);
                } else {
                    this.activity.showMessage(AppStrings.get().getClipboardEmptyMessage());
                }
                break;
            }
            case 3:
                requestCode = MainActivity.REQUEST_CODE;
                this.activity.showManualInputDialog.setValue(Boolean.FALSE);
                break;
            case 4:
                requestCode = MainActivity.REQUEST_CODE;
                this.activity.showManualInputDialog.setValue(Boolean.FALSE);
                break;
            case 5: {
                PermissionHandler handler = this.activity.permissionHandler;
                if (handler == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("permissionHandler");
                    throw null;
                }

                // The scanner activity is started through the registered launcher rather than
                // startActivity, so its result is delivered to that launcher's callback.
                Intent scanIntent = new Intent(this.activity, QrScannerActivity.class);
                ActivityResultLauncher launcher = (ActivityResultLauncher) handler.qrScannerLauncher;
                if (launcher == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("qrScannerLauncher");
                    throw null;
                }

                launcher.launch(scanIntent);
                break;
            }
            case 6:
                requestCode = MainActivity.REQUEST_CODE;
                this.activity.showProfileQrDialog.setValue(Boolean.FALSE);
                break;
            case 7:
                requestCode = MainActivity.REQUEST_CODE;
                this.activity.showProfileQrDialog.setValue(Boolean.FALSE);
                break;
            case 8:
                requestCode = MainActivity.REQUEST_CODE;
                this.activity.showEditSubscriptionDialog.setValue(Boolean.FALSE);
                break;
            case 9:
                requestCode = MainActivity.REQUEST_CODE;
                this.activity.showEditSubscriptionDialog.setValue(Boolean.FALSE);
                break;
            case 10: {
                PermissionHandler handler = this.activity.permissionHandler;
                if (handler == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("permissionHandler");
                    throw null;
                }

                // These MIME types limit the file picker to plain text and JSON documents.
                String[] mimeTypes = new String[]{"text/plain", "application/json", "text/json"};
                ActivityResultLauncher launcher = (ActivityResultLauncher) handler.importFileLauncher;
                if (launcher == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("importFileLauncher");
                    throw null;
                }

                launcher.launch(mimeTypes);
                break;
            }
            case 11:
                requestCode = MainActivity.REQUEST_CODE;
                this.activity.showSplitTunnelingDialog.setValue(Boolean.FALSE);
                break;
            case 12:
                requestCode = MainActivity.REQUEST_CODE;
                this.activity.showMessage(AppStrings.get().getExportMessage());
                break;
            case 13:
                requestCode = MainActivity.REQUEST_CODE;
                this.activity.showSplitTunnelingDialog.setValue(Boolean.FALSE);
                break;
            case 14:
                requestCode = MainActivity.REQUEST_CODE;
                this.activity.setBusy(false);
                break;
            case 15:
                requestCode = MainActivity.REQUEST_CODE;
                this.activity.showOnboardingDialog.setValue(Boolean.FALSE);
                break;
            case 16: {
                PermissionHandler handler = this.activity.permissionHandler;
                if (handler == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("permissionHandler");
                    throw null;
                }

                ActivityResultLauncher launcher = (ActivityResultLauncher) handler.onboardingNotificationPermLauncher;
                if (launcher == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("onboardingNotificationPermLauncher");
                    throw null;
                }

                // Requests the notification permission; the outcome arrives through the launcher's
                // callback.
                launcher.launch("android.permission.POST_NOTIFICATIONS");
                break;
            }
            case 17:
                requestCode = MainActivity.REQUEST_CODE;

                try {
                    // Requests exemption from battery optimization for this app, identified by a
                    // "package:" URI.
                    Intent batteryIntent = new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
                    batteryIntent.setData(Uri.parse("package:" + this.activity.getPackageName()));
                    PermissionHandler handler = this.activity.permissionHandler;
                    if (handler == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("permissionHandler");
                        throw null;
                    }

                    ActivityResultLauncher launcher = (ActivityResultLauncher) handler.batteryPermLauncher;
                    if (launcher == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("batteryPermLauncher");
                        throw null;
                    }

                    launcher.launch(batteryIntent);
                } catch (Exception e) {
                    try {
                        this.activity.startActivity(new Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS"));
                    } catch (Exception ex) {
                        this.activity.showMessage(AppStrings.get().getBatteryOptimizationError());
                    }
                }
                break;
            case 18: {
                SettingsManager settings = this.activity.settings;
                if (settings == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settings");
                    throw null;
                }

                // Completion is saved before the dialog is hidden.
                settings.setOnboardingCompleted(true);
                this.activity.showOnboardingDialog.setValue(Boolean.FALSE);
                break;
            }
            case 19:
                requestCode = MainActivity.REQUEST_CODE;
                this.activity.getMainViewModel().dismissNotice();
                break;
            case 20:
                requestCode = MainActivity.REQUEST_CODE;
                this.activity.getMainViewModel().dismissNotice();
                break;
            case 21:
                requestCode = MainActivity.REQUEST_CODE;
                this.activity.setBusy(false);
                break;
            case 22:
                requestCode = MainActivity.REQUEST_CODE;
                this.activity.setBusy(false);

                try {
                    Intent statsIntent = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
                    // Opens usage access settings for this package; if that throws, the same
                    // screen is opened without package data.
                    statsIntent.setData(Uri.fromParts("package", this.activity.getPackageName(), null));
                    this.activity.startActivity(statsIntent);
                } catch (Exception e) {
                    this.activity.startActivity(new Intent("android.settings.USAGE_ACCESS_SETTINGS"));
                }
                break;
            case 23:
                requestCode = MainActivity.REQUEST_CODE;
                this.activity.setBusy(false);
                break;
            case 24: {
                requestCode = MainActivity.REQUEST_CODE;
                // customColorState is set from isCustomColorEnabled, and the message appears only
                // when that value is true.
                boolean newState = this.activity.isCustomColorEnabled();
                this.activity.customColorState.setValue(newState);
                if ((Boolean) this.activity.customColorState.getValue()) {
                    this.activity.showMessage(AppStrings.get().getCustomColorMessage());
                }
                break;
            }
            case 25:
                requestCode = MainActivity.REQUEST_CODE;
                // Returns the setting's value instead of Unit.
                result = this.activity.getSettingsViewModel().getComposeIsCustomColorEnabled();
                break;
            default:
                requestCode = MainActivity.REQUEST_CODE;
                result = this.activity.getSettingsViewModel().getComposeAccentColorKey();
        }

        return result;
    }
}
