/*
 * One Function1 class serves many settings callbacks: caseIndex, fixed at construction, picks the
 * setting, and invoke casts the argument to that setting's type, writes it to SettingsManager,
 * then mirrors it into the matching SettingsViewModel field. Indexes 0 to 15 each map to one
 * setting, and any other index, negative ones included, sets the accent color key. An argument of
 * the wrong type throws ClassCastException before anything is written.
 */
package unnamed;

import flare.client.app.data.SettingsManager;
import flare.client.app.ui.SettingsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SettingsUpdater implements Function1 {
    public final int caseIndex;
    public final SettingsManager manager;
    public final SettingsViewModel model;

    /**
     * One instance per setting; the index chosen here decides every later invoke.
     */
    public SettingsUpdater(SettingsManager settingsManager, SettingsViewModel settingsViewModel, int i) {
        this.caseIndex = i;

        this.manager = settingsManager;
        this.model = settingsViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.caseIndex;
        // Unit is returned from every branch, so callers get no result from invoke.
        Unit unit = Unit.INSTANCE;
        SettingsViewModel settingsViewModel = this.model;
        SettingsManager settingsManager = this.manager;
        switch (i) {
            case 0: {
                // A null argument fails on unboxing with a NullPointerException before either
                // object is updated.
                boolean bool = ((Boolean) obj).booleanValue();
                settingsManager.setHwidEnabled(bool);
                // The manager is written before the view model, so a failure in the view-model
                // call leaves the manager already updated.
                settingsViewModel.setComposeIsHwidEnabled(bool);
                return unit;
            }
            case 1: {
                String string = (String) obj;
                // getClass serves as the null check, so a null string throws before the manager is
                // touched.
                string.getClass();
                // Ping type and URL strings are passed on as given, with no trimming or validation
                // in this callback.
                settingsManager.setPingType(string);
                settingsViewModel.setComposePingType(string);
                return unit;
            }
            case 2: {
                String string = (String) obj;
                string.getClass();
                settingsManager.setPingTestUrl(string);
                settingsViewModel.setComposePingTestUrl(string);
                return unit;
            }
            case 3: {
                boolean bool = ((Boolean) obj).booleanValue();
                settingsManager.setResetChainOnDisconnect(bool);
                settingsViewModel.setComposeIsResetChainOnDisconnect(bool);
                return unit;
            }
            case 4: {
                boolean bool = ((Boolean) obj).booleanValue();
                settingsManager.setUpdateCheckEnabled(bool);
                settingsViewModel.setComposeIsUpdateCheckEnabled(bool);
                return unit;
            }
            case 5: {
                boolean bool = ((Boolean) obj).booleanValue();
                settingsManager.setAutostartEnabled(bool);
                settingsViewModel.setComposeIsAutostartEnabled(bool);
                return unit;
            }
            case 6: {
                boolean bool = ((Boolean) obj).booleanValue();
                settingsManager.setStatusNotificationEnabled(bool);
                settingsViewModel.setComposeIsStatusNotificationEnabled(bool);
                // The toast appears only when the notification is turned on; turning it off is
                // silent.
                if (bool) {
                    ToastManager store = ToastManager.INSTANCE;
                    ToastManager.show(ToastType.SUCCESS, AppStrings.get().getStatusNotificationEnabledText(), 3);
                }
                return unit;
            }
            case 7: {
                boolean bool = ((Boolean) obj).booleanValue();
                settingsManager.setNotificationSpeedEnabled(bool);
                settingsViewModel.setComposeIsNotificationSpeedEnabled(bool);
                return unit;
            }
            case 8: {
                boolean bool = ((Boolean) obj).booleanValue();
                settingsManager.setBestProfileNotificationEnabled(bool);
                settingsViewModel.setComposeIsBestProfileNotifEnabled(bool);
                return unit;
            }
            case 9: {
                boolean bool = ((Boolean) obj).booleanValue();
                settingsManager.setBestProfileEnabled(bool);
                settingsViewModel.setComposeIsBestProfileEnabled(bool);
                return unit;
            }
            case 10: {
                String string = (String) obj;
                string.getClass();
                // The interval stays a string here; no parsing happens in this callback.
                settingsManager.setBestProfileInterval(string);
                settingsViewModel.setComposeBestProfileInterval(string);
                return unit;
            }
            case 11: {
                boolean bool = ((Boolean) obj).booleanValue();
                settingsManager.setAdaptiveTunnelEnabled(bool);
                settingsViewModel.setComposeIsAdaptiveTunnelEnabled(bool);
                return unit;
            }
            case 12: {
                int i2 = ((Integer) obj).intValue();
                settingsManager.setBackgroundType(i2);
                settingsViewModel.setComposeBackgroundType(i2);
                // Only background type 1 turns the gradient on; any other type, such as 0 or 2,
                // turns it off, so the type and gradient flag are written together.
                boolean bool = i2 == 1;
                settingsManager.setBackgroundGradientEnabled(bool);
                settingsViewModel.setComposeIsGradientEnabled(bool);
                return unit;
            }
            case 13: {
                boolean bool = ((Boolean) obj).booleanValue();
                settingsManager.setGradientAnimationEnabled(bool);
                settingsViewModel.setComposeIsAnimationEnabled(bool);
                return unit;
            }
            case 14: {
                // Expects a boxed Float; an Integer or Double argument throws ClassCastException.
                float f = ((Float) obj).floatValue();
                settingsManager.setGradientAnimationSpeed(f);
                settingsViewModel.setComposeGradientSpeed(f);
                return unit;
            }
            case 15: {
                boolean bool = ((Boolean) obj).booleanValue();
                settingsManager.setCustomColorEnabled(bool);
                settingsViewModel.setComposeIsCustomColorEnabled(bool);
                return unit;
            }
            // Reached for every index outside 0 to 15 and treats the argument as the accent color
            // key string.
            default: {
                String string = (String) obj;
                string.getClass();
                settingsManager.setAccentColorKey(string);
                settingsViewModel.setComposeAccentColorKey(string);
                return unit;
            }
        }
    }
}
