/*
 * Single Function1 that MainActivity uses for many UI events, with the branch fixed by the mode
 * given at construction. The branches import a picked file or clipboard text, save a setting and
 * mirror it into the settings view model, switch theme or language, share or show a profile or
 * subscription link as a QR code, and react to permission results and VPN state. Most settings
 * branches follow the same order: write to SettingsManager, then update the Compose state, and for
 * network options request a restart. Any access to an unset lateinit field (settings or
 * themeManager) throws UninitializedPropertyAccessException.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;

import flare.client.app.data.SettingsManager;
import flare.client.app.data.model.ProfileSummary;
import flare.client.app.data.model.SubscriptionEntity;
import flare.client.app.ui.MainActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.compose.runtime.MutableState;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class MainActivityCallback implements Function1 {
    /**
     * Cases 0 to 23 each have their own branch; any other value, including negatives, takes the
     * default branch.
     */
    public final int mode;
    public final MainActivity activity;

    public MainActivityCallback(MainActivity mainActivity, int mode) {
        this.mode = mode;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object p1) {
        // Every branch returns Unit.INSTANCE; any mode above 23 falls into the default
        // branch, which treats the argument as the VPN running state.
        switch (this.mode) {
            case 0: {
                // Handles a picked file. A null Uri does nothing.
                Uri uri = (Uri) p1;
                if (uri != null) {
                    MainActivity mainActivity = this.activity;
                    String displayName;
                    Cursor cursor;
                    // Only content URIs are queried. For another scheme or a null cursor,
                    // displayName stays null and the path fallback below is used.
                    if (Intrinsics.areEqual(uri.getScheme(), "content")
                            && (cursor = mainActivity.getContentResolver().query(uri, null, null, null, null)) != null) {
                        try {
                            displayName = null;
                            // Only the first row is read. If there is no row or no _display_name
                            // column, displayName stays null.
                            if (cursor.moveToFirst()) {
                                int columnIndex = cursor.getColumnIndex("_display_name");
                                if (columnIndex != -1) {
                                    displayName = cursor.getString(columnIndex);
                                }
                            }
                        } catch (Throwable e) {
                            // On an error, closeFinally closes the cursor and attaches any close
                            // failure to the original error, which is then rethrown. The normal
                            // path closes the cursor just after.
                            try {
                                throw e;
                            } finally {
                                CloseableKt.closeFinally(cursor, e);
                            }
                        }
                        cursor.close();
                    } else {
                        displayName = null;
                    }
                    if (displayName == null) {
                        // Fall back to the last path segment
                        displayName = uri.getPath();
                        Integer slashIndex;
                        if (displayName != null) {
                            slashIndex = displayName.lastIndexOf('/');
                        } else {
                            slashIndex = null;
                        }
                        // Keeps the text after the last slash, so the path /docs/sub.txt becomes
                        // sub.txt. A path with no slash is kept whole, and a null path leaves
                        // displayName null.
                        if (slashIndex != null && slashIndex.intValue() != -1) {
                            displayName = displayName.substring(slashIndex.intValue() + 1);
                        }
                    }
                    // The extension check ignores case, so Sub.JSON passes. A null name or any
                    // other extension shows the unsupported-file message.
                    if (displayName != null && (StringsKt.endsWith(displayName, ".json", true) || StringsKt.endsWith(displayName, ".txt", true))) {
                        // The import runs as a coroutine on the activity's lifecycle scope, so it
                        // is cancelled when that lifecycle is destroyed.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mainActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ImportFileCoroutine(mainActivity, uri, null, 19));
                    } else {
                        mainActivity.showMessage(AppStrings.get().unsupportedFileText());
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                String clipboardText = (String) p1;
                // Null, empty or whitespace-only clipboard text shows the empty-clipboard message
                // and imports nothing.
                if (clipboardText != null && !StringsKt.isBlank(clipboardText)) {
                    this.activity.getMainViewModel().importFromClipboard(clipboardText);
                } else {
                    this.activity.showMessage(AppStrings.get().clipboardEmptyText());
                }
                return Unit.INSTANCE;
            }
            case 2: {
                String frequency = (String) p1;
                // getClass throws NullPointerException on a null value; this form of null check
                // recurs in later branches.
                frequency.getClass();
                SettingsManager settings = this.activity.settings;
                if (settings != null) {
                    // Persists first, then pushes the same value into the view model's Compose
                    // state, so the screen shows what was stored.
                    settings.setUpdateCheckFrequency(frequency);
                    this.activity.getSettingsViewModel().setComposeUpdateFrequency(frequency);
                    return Unit.INSTANCE;
                }
                // Reached only when the lateinit settings field was never assigned; the throw null
                // line after it cannot run.
                Intrinsics.throwUninitializedPropertyAccessException("settings");
                throw null;
            }
            case 3: {
                boolean isConnected = (Boolean) p1;
                SettingsManager settings = this.activity.settings;
                if (settings != null) {
                    settings.setBestProfileOnlyIfConnected(isConnected);
                    this.activity.getSettingsViewModel().setComposeIsBestProfileOnlyConnected(isConnected);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("settings");
                throw null;
            }
            case 4: {
                String subUserAgent = (String) p1;
                subUserAgent.getClass();
                SettingsManager settings = this.activity.settings;
                if (settings != null) {
                    settings.setSubUserAgent(subUserAgent);
                    this.activity.getSettingsViewModel().setComposeSubUserAgent(subUserAgent);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("settings");
                throw null;
            }
            case 5: {
                String packetType = (String) p1;
                packetType.getClass();
                SettingsManager settings = this.activity.settings;
                if (settings != null) {
                    settings.setPacketType(packetType);
                    this.activity.getSettingsViewModel().setComposePacketType(packetType);
                    // Changing the packet type takes effect through a restart, which is requested
                    // only after both the store and the UI are updated; cases 6 to 8 follow the
                    // same order.
                    MainActivity.requestRestart();
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("settings");
                throw null;
            }
            case 6: {
                String muxProtocol = (String) p1;
                muxProtocol.getClass();
                SettingsManager settings = this.activity.settings;
                if (settings != null) {
                    settings.setMuxProtocol(muxProtocol);
                    this.activity.getSettingsViewModel().setComposeMuxProtocol(muxProtocol);
                    MainActivity.requestRestart();
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("settings");
                throw null;
            }
            case 7: {
                boolean padding = (Boolean) p1;
                SettingsManager settings = this.activity.settings;
                if (settings != null) {
                    settings.setMuxPadding(padding);
                    this.activity.getSettingsViewModel().setComposeMuxPadding(padding);
                    MainActivity.requestRestart();
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("settings");
                throw null;
            }
            case 8: {
                String tunStack = (String) p1;
                tunStack.getClass();
                SettingsManager settings = this.activity.settings;
                if (settings != null) {
                    settings.setTunStack(tunStack);
                    this.activity.getSettingsViewModel().setComposeTunStack(tunStack);
                    MainActivity.requestRestart();
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("settings");
                throw null;
            }
            case 9: {
                String pingStyle = (String) p1;
                pingStyle.getClass();
                SettingsManager settings = this.activity.settings;
                if (settings != null) {
                    settings.setPingStyle(pingStyle);
                    this.activity.getSettingsViewModel().setComposePingStyle(pingStyle);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("settings");
                throw null;
            }
            case 10: {
                // Argument is the chosen theme mode. Per the comment below, 1 is light, 2 is dark
                // and any other value follows the system.
                int themeMode = (Integer) p1;
                this.activity.getWindow().getDecorView().getClass();
                SettingsManager settings = this.activity.settings;
                if (settings == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settings");
                    throw null;
                }
                // For the system setting, uiMode masked with 48 (Configuration.UI_MODE_NIGHT_MASK)
                // equals 32 (UI_MODE_NIGHT_YES) when the device is in night mode.
                int currentMode = settings.getThemeMode();
                // Mode 1 is light, mode 2 is dark, anything else follows the system
                boolean isNightMode = currentMode != 1 && (currentMode == 2
                        || (this.activity.getApplicationContext().getResources().getConfiguration().uiMode & 48) == 32);
                boolean newIsNightMode = themeMode != 1 && (themeMode == 2
                        || (this.activity.getApplicationContext().getResources().getConfiguration().uiMode & 48) == 32);
                SettingsManager savedSettings = this.activity.settings;
                if (savedSettings == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settings");
                    throw null;
                }
                boolean sameMode = themeMode == savedSettings.getThemeMode();
                boolean sameNightMode = isNightMode == newIsNightMode;
                // Example: stored 0, system dark, new mode 2. sameMode is false and both night
                // flags are true, so the mode is saved and AppCompat is updated, but applyTheme
                // and the toast are skipped.
                if (!sameMode || !sameNightMode) {
                    SettingsManager targetSettings = this.activity.settings;
                    if (targetSettings == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("settings");
                        throw null;
                    }
                    targetSettings.setThemeMode(themeMode);
                    this.activity.getSettingsViewModel().setComposeThemeMode(themeMode);
                    ThemeManager themeManager = this.activity.themeManager;
                    if (themeManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("themeManager");
                        throw null;
                    }
                    // Maps the mode read from the theme manager's settings object to AppCompat
                    // night modes: 1 becomes MODE_NIGHT_NO, 2 becomes MODE_NIGHT_YES, and anything
                    // else becomes -1, MODE_NIGHT_FOLLOW_SYSTEM.
                    int storedMode = ((SettingsManager) themeManager.settings).getThemeMode();
                    int nightMode = -1;
                    if (storedMode == 1) {
                        nightMode = 1;
                    } else if (storedMode == 2) {
                        nightMode = 2;
                    }
                    AppCompatDelegate.setDefaultNightMode(nightMode);
                    // The theme is reapplied and the success toast shown only when the effective
                    // light or dark state actually flips.
                    if (!sameNightMode) {
                        ThemeManager manager = this.activity.themeManager;
                        if (manager == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("themeManager");
                            throw null;
                        }
                        manager.applyTheme(newIsNightMode);
                        String themeChangedText = AppStrings.get().themeChangedText();
                        ToastManager.show(ToastType.SUCCESS, themeChangedText, 3);
                    }
                }
                return Unit.INSTANCE;
            }
            case 11: {
                SubscriptionEntity subscription = (SubscriptionEntity) p1;
                subscription.getClass();
                // The subscription is set before the dialog flag, so the dialog has its data when
                // it becomes visible.
                this.activity.editingSubscription.setValue(subscription);
                this.activity.showEditSubscriptionDialog.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 12: {
                int tabIndex = (Integer) p1;
                // The tab index is only mirrored into the view model; nothing is persisted here.
                this.activity.getSettingsViewModel().setComposeBottomNavTabIndex(tabIndex);
                return Unit.INSTANCE;
            }
            case 13: {
                String text = (String) p1;
                text.getClass();
                // Imports the trimmed text and closes the manual input dialog (pasteVisible) only when something remains
                // after trimming; blank input is dropped silently.
                if (StringsKt.trim((CharSequence) text).toString().length() > 0) {
                    this.activity.getMainViewModel().importFromClipboard(StringsKt.trim((CharSequence) text).toString());
                    this.activity.pasteVisible.setValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            }
            case 14: {
                ProfileSummary summary = (ProfileSummary) p1;
                summary.getClass();
                MainActivity mainActivity = this.activity;
                // Shares the profile in a lifecycle-scoped coroutine. Case 18 does the same and
                // differs only in the last constructor argument.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mainActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProfileShareCoroutine(mainActivity, summary, null, 1));
                return Unit.INSTANCE;
            }
            case 15: {
                boolean granted = (Boolean) p1;
                // Result of the VPN permission request: if granted, the VPN starts; if denied, a
                // message is shown.
                if (granted) {
                    this.activity.getMainViewModel().startVpnFromUi();
                } else {
                    this.activity.showMessage(AppStrings.get().vpnPermissionDeniedText());
                }
                return Unit.INSTANCE;
            }
            case 16: {
                boolean enabled = (Boolean) p1;
                SettingsManager settings = this.activity.settings;
                if (settings != null) {
                    settings.setFragmentationEnabled(enabled);
                    this.activity.getSettingsViewModel().setComposeIsFragmentationEnabled(enabled);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("settings");
                throw null;
            }
            case 17: {
                boolean enabled = (Boolean) p1;
                SettingsManager settings = this.activity.settings;
                if (settings != null) {
                    settings.setMuxEnabled(enabled);
                    this.activity.getSettingsViewModel().setComposeIsMuxEnabled(enabled);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("settings");
                throw null;
            }
            case 18: {
                ProfileSummary summary = (ProfileSummary) p1;
                summary.getClass();
                MainActivity mainActivity = this.activity;
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mainActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProfileShareCoroutine(mainActivity, summary, null, 3));
                return Unit.INSTANCE;
            }
            case 19: {
                SubscriptionEntity subscription = (SubscriptionEntity) p1;
                subscription.getClass();
                String url = subscription.getUrl();
                MainActivity mainActivity = this.activity;
                // A blank URL only shows the empty-link message.
                if (!StringsKt.isBlank(url)) {
                    // getClass throws if the clipboard service is unavailable, before anything is
                    // copied.
                    Object systemService = mainActivity.getSystemService("clipboard");
                    systemService.getClass();
                    ((ClipboardManager) systemService).setPrimaryClip(ClipData.newPlainText("proxy_link", url));
                    mainActivity.showMessage(AppStrings.get().linkCopiedText());
                    // After copying, the same URL is also offered through the system share chooser
                    // as plain text.
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.TEXT", url);
                    mainActivity.startActivity(Intent.createChooser(intent, AppStrings.get().shareTitleText()));
                } else {
                    mainActivity.showMessage(AppStrings.get().emptyLinkText());
                }
                return Unit.INSTANCE;
            }
            case 20: {
                boolean allowed = (Boolean) p1;
                // Result of the notification permission request. If denied, the status
                // notification switch is turned off in both the UI state and the settings.
                if (allowed) {
                    String notificationEnabledText = AppStrings.get().notificationEnabledText();
                    ToastManager.show(ToastType.SUCCESS, notificationEnabledText, 3);
                } else {
                    this.activity.showMessage(AppStrings.get().notificationDisabledText());
                    // The view model is updated before the settings are checked, so with settings
                    // unset the UI already shows off when the exception is thrown.
                    this.activity.getSettingsViewModel().setComposeIsStatusNotificationEnabled(false);
                    SettingsManager settings = this.activity.settings;
                    if (settings == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("settings");
                        throw null;
                    }
                    settings.setStatusNotificationEnabled(false);
                }
                return Unit.INSTANCE;
            }
            case 21: {
                MainActivity mainActivity = this.activity;
                MutableState qrBitmap = mainActivity.profileQrBitmap;
                SubscriptionEntity subscription = (SubscriptionEntity) p1;
                subscription.getClass();
                String url = subscription.getUrl();
                if (!StringsKt.isBlank(url)) {
                    // The loaded bitmap is stored in state before it is checked, so a failed load
                    // leaves null in profileQrBitmap and shows the QR-failed message.
                    qrBitmap.setValue(MainActivity.loadQr(mainActivity, url));
                    if ((Bitmap) qrBitmap.getValue() != null) {
                        Boolean visible = Boolean.TRUE;
                        // The same TRUE opens the QR dialog and marks it as showing a subscription
                        // rather than a profile.
                        mainActivity.showProfileQrDialog.setValue(visible);
                        mainActivity.isSubscriptionQr.setValue(visible);
                    } else {
                        mainActivity.showMessage(AppStrings.get().qrFailedText());
                    }
                } else {
                    mainActivity.showMessage(AppStrings.get().emptyLinkText());
                }
                return Unit.INSTANCE;
            }
            case 22: {
                String lang = (String) p1;
                lang.getClass();
                SettingsManager settings = this.activity.settings;
                if (settings == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settings");
                    throw null;
                }
                // Nothing happens if the language is unchanged.
                if (!Intrinsics.areEqual(settings.getAppLanguage(), lang)) {
                    SettingsManager targetSettings = this.activity.settings;
                    if (targetSettings == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("settings");
                        throw null;
                    }
                    targetSettings.setAppLanguage(lang);
                    this.activity.getSettingsViewModel().setComposeAppLanguage(lang);
                    // The split-tunneling description is recomputed only after the language
                    // switch.
                    AppStrings.setLanguage(lang);
                    this.activity.getSettingsViewModel().setComposeSplitTunnelingDesc(this.activity.getSplitTunnelingDesc());
                }
                return Unit.INSTANCE;
            }
            case 23: {
                String level = (String) p1;
                level.getClass();
                SettingsManager settings = this.activity.settings;
                if (settings != null) {
                    settings.setCoreLogLevel(level);
                    this.activity.getSettingsViewModel().setComposeCoreLogLevel(level);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("settings");
                throw null;
            }
            default: {
                // The argument is taken as the VPN running flag. A null value throws
                // NullPointerException on unboxing on the next line, before any state changes.
                Boolean running = (Boolean) p1;
                boolean isRunning = running;
                // The state is published before the started or stopped message is shown.
                this.activity.showVpnState.setValue(running);
                if (isRunning) {
                    this.activity.showMessage(AppStrings.get().vpnStartedText());
                } else {
                    this.activity.showMessage(AppStrings.get().vpnStoppedText());
                }
                return Unit.INSTANCE;
            }
        }
    }
}
