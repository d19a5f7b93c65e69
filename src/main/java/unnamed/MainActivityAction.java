package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;

import flare.client.app.data.SettingsManager;
import flare.client.app.ui.MainActivity;
import flare.client.app.ui.QrScannerActivity;

/**
 * One callback object per UI action; the action code chooses the branch, and most branches return
 * UnitValue.INSTANCE.
 */
public final class MainActivityAction implements ContentSlot {
    public final int action;
    public final MainActivity activity;

    public MainActivityAction(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int action = this.action;
        Object result = UnitValue.INSTANCE;
        int requestCode;
        switch(action) {
            case 0:
                requestCode = MainActivity.REQUEST_CODE;
                this.activity.showPermissionDialog.setValue(Boolean.TRUE);
                break;
            case 1:
                requestCode = MainActivity.REQUEST_CODE;
                // The loading flag stops a second load from starting while one is still running.
                if (!this.activity.getComposeState().getComposeIsChangeAppsLoading()) {
                    this.activity.getComposeState().setComposeIsChangeAppsLoading(true);
                    ActivityScope scope = SetUtils.getLifecycleScope(this.activity);
                    DispatcherBase defaultDispatcher = Dispatchers2.defaultDispatcher;
                    CoroutineLauncher.launch(scope, IoScheduler.INSTANCE, null, new LoadChangeAppsCoroutine(this.activity, null, 3), 2);
                }
                break;
            case 2: {
                requestCode = MainActivity.REQUEST_CODE;
                // Only the first clip item is read; a missing clip, item or text counts as empty.
                Object service = this.activity.getSystemService("clipboard");
                service.getClass();
                ClipboardManager clipboard = (ClipboardManager) service;
                String clipText = null;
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

                // Blank text shows the empty-clipboard message instead of importing.
                if (clipText != null && !StringUtils.isBlank(clipText)) {
                    this.activity.getViewModel().importFromClipboard(clipText);
                } else {
                    this.activity.showMessage(AppStrings.get().getClipboardEmptyMessage());
                }
                break;
            }
            case 3:
                requestCode = MainActivity.REQUEST_CODE;
                this.activity.showPermissionDialog.setValue(Boolean.FALSE);
                break;
            case 4:
                requestCode = MainActivity.REQUEST_CODE;
                this.activity.showPermissionDialog.setValue(Boolean.FALSE);
                break;
            case 5: {
                PermissionHandler handler = this.activity.permissionHandler;
                // Launchers are set up later than construction; calling before setup throws
                // through throwUninitialized.
                if (handler == null) {
                    PropertyChecks.throwUninitialized("permissionHandler");
                    throw null;
                }

                Intent scanIntent = new Intent(this.activity, QrScannerActivity.class);
                PermissionLauncher launcher = (PermissionLauncher) handler.qrScannerLauncher;
                if (launcher == null) {
                    PropertyChecks.throwUninitialized("qrScannerLauncher");
                    throw null;
                }

                launcher.launch(scanIntent);
                break;
            }
            case 6:
                requestCode = MainActivity.REQUEST_CODE;
                this.activity.showImportDialog.setValue(Boolean.FALSE);
                break;
            case 7:
                requestCode = MainActivity.REQUEST_CODE;
                this.activity.showImportDialog.setValue(Boolean.FALSE);
                break;
            case 8:
                requestCode = MainActivity.REQUEST_CODE;
                this.activity.showExportDialog.setValue(Boolean.FALSE);
                break;
            case 9:
                requestCode = MainActivity.REQUEST_CODE;
                this.activity.showExportDialog.setValue(Boolean.FALSE);
                break;
            case 10: {
                PermissionHandler handler = this.activity.permissionHandler;
                if (handler == null) {
                    PropertyChecks.throwUninitialized("permissionHandler");
                    throw null;
                }

                // Import picker accepts plain text and both JSON MIME types.
                String[] mimeTypes = new String[]{"text/plain", "application/json", "text/json"};
                PermissionLauncher launcher = (PermissionLauncher) handler.importFileLauncher;
                if (launcher == null) {
                    PropertyChecks.throwUninitialized("importFileLauncher");
                    throw null;
                }

                launcher.launch(mimeTypes);
                break;
            }
            case 11:
                requestCode = MainActivity.REQUEST_CODE;
                this.activity.showSettingsDialog.setValue(Boolean.FALSE);
                break;
            case 12:
                requestCode = MainActivity.REQUEST_CODE;
                this.activity.showMessage(AppStrings.get().getExportMessage());
                break;
            case 13:
                requestCode = MainActivity.REQUEST_CODE;
                this.activity.showSettingsDialog.setValue(Boolean.FALSE);
                break;
            case 14:
                requestCode = MainActivity.REQUEST_CODE;
                this.activity.setBusy(false);
                break;
            case 15:
                requestCode = MainActivity.REQUEST_CODE;
                this.activity.showOnboarding.setValue(Boolean.FALSE);
                break;
            case 16: {
                PermissionHandler handler = this.activity.permissionHandler;
                if (handler == null) {
                    PropertyChecks.throwUninitialized("permissionHandler");
                    throw null;
                }

                PermissionLauncher launcher = (PermissionLauncher) handler.onboardingNotificationPermLauncher;
                if (launcher == null) {
                    PropertyChecks.throwUninitialized("onboardingNotificationPermLauncher");
                    throw null;
                }

                // Notification permission requested from the onboarding flow.
                launcher.launch("android.permission.POST_NOTIFICATIONS");
                break;
            }
            case 17:
                requestCode = MainActivity.REQUEST_CODE;

                // Tries the per-app battery exemption request first, then the general optimization
                // settings screen, then shows an error message.
                try {
                    Intent batteryIntent = new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
                    batteryIntent.setData(Uri.parse("package:" + this.activity.getPackageName()));
                    PermissionHandler handler = this.activity.permissionHandler;
                    if (handler == null) {
                        PropertyChecks.throwUninitialized("permissionHandler");
                        throw null;
                    }

                    PermissionLauncher launcher = (PermissionLauncher) handler.batteryPermLauncher;
                    if (launcher == null) {
                        PropertyChecks.throwUninitialized("batteryPermLauncher");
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
                // Completion is saved before the onboarding is hidden.
                SettingsManager settings = this.activity.settings;
                if (settings == null) {
                    PropertyChecks.throwUninitialized("settings");
                    throw null;
                }

                settings.setOnboardingCompleted(true);
                this.activity.showOnboarding.setValue(Boolean.FALSE);
                break;
            }
            case 19:
                requestCode = MainActivity.REQUEST_CODE;
                this.activity.getViewModel().dismissNotice();
                break;
            case 20:
                requestCode = MainActivity.REQUEST_CODE;
                this.activity.getViewModel().dismissNotice();
                break;
            case 21:
                requestCode = MainActivity.REQUEST_CODE;
                this.activity.setBusy(false);
                break;
            case 22:
                requestCode = MainActivity.REQUEST_CODE;
                this.activity.setBusy(false);

                // Opens usage access for this package; if that fails, it retries without package
                // data.
                try {
                    Intent statsIntent = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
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
                boolean newState = this.activity.isCustomColorEnabled();
                this.activity.customColorState.setValue(newState);
                // The message shows only when the stored value is true after the update.
                if ((Boolean) this.activity.customColorState.getValue()) {
                    this.activity.showMessage(AppStrings.get().getCustomColorMessage());
                }
                break;
            }
            case 25:
                requestCode = MainActivity.REQUEST_CODE;
                // Cases 25 and default are getters: they return state values instead of UnitValue.
                result = this.activity.getComposeState().getComposeIsCustomColorEnabled();
                break;
            default:
                requestCode = MainActivity.REQUEST_CODE;
                result = this.activity.getComposeState().getComposeAccentColorKey();
        }

        return result;
    }
}
