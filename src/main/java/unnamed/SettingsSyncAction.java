/*
 * Zero-argument action whose mode picks one of four jobs over six untyped stored arguments. Mode 0
 * saves split-tunneling settings from dialog state on a MainActivity, mode 1 finishes onboarding,
 * mode 2 refreshes a FrameAnimator, and any other mode checks a surface combination. Each case
 * casts the arguments back to the types it expects, so callers must pass them in that case's
 * order. The seven-argument constructor stores its second parameter in sixthArg.
 */
package unnamed;

import android.content.Intent;

import androidx.camera.camera2.adapter.SupportedSurfaceCombination;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import flare.client.app.data.SettingsManager;
import flare.client.app.service.AppMonitorService;
import flare.client.app.ui.MainActivity;
import flare.client.app.ui.components.dialogs.OnboardingDialogKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SettingsSyncAction implements Function0 {
    /**
     * Selects the switch case in invoke: 0, 1, 2, or any other value for the surface check.
     */
    public final int mode;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;
    public final Object fifthArg;
    /**
     * Read as the selected-app list in mode 0, the loader in mode 2, the last onboarding state in
     * mode 1, and the feature settings in the default case.
     */
    public final Object sixthArg;


    @Override
    public final Object invoke() {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        int i = 0;
        // In mode 0, changed starts true and is cleared only when the app-trigger flag equals the
        // saved one. In mode 2, i serves as a 0/1 restart flag.
        boolean changed = true;
        Object fifth = this.fifthArg;
        Object fourth = this.fourthArg;
        Object third = this.thirdArg;
        Object second = this.secondArg;
        Object sixth = this.sixthArg;
        Object first = this.firstArg;
        switch (mode) {
            case 0:
                MainActivity activity = (MainActivity) first;
                SnapshotStateList selectedApps = (SnapshotStateList) sixth;
                State sitesInput = (MutableState) second;
                State modeApps = (MutableState) third;
                State modeSites = (MutableState) fourth;
                State appTriggerEnabled = (MutableState) fifth;
                // Sites come from the text field one per line, trimmed, with blank lines dropped
                // and duplicates merged. For example, the lines "a.com", "  " and "b.com " become
                // the set {a.com, b.com}.
                Iterable iterable = StringsKt.split$default((String) sitesInput.getValue(), new String[]{"\n"}, false, 0, 6, null);
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    arrayList.add(StringsKt.trim((CharSequence) it.next()).toString());
                }
                ArrayList arrayList2 = new ArrayList();
                for (Object obj : arrayList) {
                    if (((String) obj).length() > 0) {
                        arrayList2.add(obj);
                    }
                }
                Set<String> sites = CollectionsKt.toSet(arrayList2);
                SettingsManager settingsManager = activity.settings;
                // Every read of activity.settings checks for an unset property and throws the
                // Kotlin uninitialized-property exception rather than continuing.
                if (settingsManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settings");
                    throw null;
                }
                boolean restart;
                // restart becomes true once any of apps, sites, app mode, site mode or trigger
                // flag differs from the saved value; later checks are skipped. These comparisons
                // must run before the setters below, since after saving every value would match.
                if (Intrinsics.areEqual(settingsManager.getSplitTunnelingApps(), CollectionsKt.toSet(selectedApps))) {
                    SettingsManager settingsManager2 = activity.settings;
                    if (settingsManager2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("settings");
                        throw null;
                    }
                    if (Intrinsics.areEqual(settingsManager2.getSplitTunnelingSites(), sites)) {
                        SettingsManager settingsManager3 = activity.settings;
                        if (settingsManager3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("settings");
                            throw null;
                        }
                        if (Intrinsics.areEqual(settingsManager3.getSplitTunnelingModeApps(), (String) modeApps.getValue())) {
                            SettingsManager settingsManager4 = activity.settings;
                            if (settingsManager4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("settings");
                                throw null;
                            }
                            if (Intrinsics.areEqual(settingsManager4.getSplitTunnelingModeSites(), (String) modeSites.getValue())) {
                                SettingsManager settingsManager5 = activity.settings;
                                if (settingsManager5 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("settings");
                                    throw null;
                                }
                                if (settingsManager5.isAppTriggerEnabled() == ((Boolean) appTriggerEnabled.getValue()).booleanValue()) {
                                    restart = false;
                                } else {
                                    restart = true;
                                }
                            } else {
                                restart = true;
                            }
                        } else {
                            restart = true;
                        }
                    } else {
                        restart = true;
                    }
                } else {
                    restart = true;
                }
                SettingsManager settingsManager6 = activity.settings;
                if (settingsManager6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settings");
                    throw null;
                }
                // All five values are saved every time, even when none changed.
                settingsManager6.setSplitTunnelingApps(CollectionsKt.toSet(selectedApps));
                SettingsManager settingsManager7 = activity.settings;
                if (settingsManager7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settings");
                    throw null;
                }
                settingsManager7.setSplitTunnelingSites(sites);
                SettingsManager settingsManager8 = activity.settings;
                if (settingsManager8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settings");
                    throw null;
                }
                settingsManager8.setSplitTunnelingModeApps((String) modeApps.getValue());
                SettingsManager settingsManager9 = activity.settings;
                if (settingsManager9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settings");
                    throw null;
                }
                settingsManager9.setSplitTunnelingModeSites((String) modeSites.getValue());
                SettingsManager settingsManager10 = activity.settings;
                if (settingsManager10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settings");
                    throw null;
                }
                // The trigger flag is compared again just before its own setter, so changed
                // reflects the old saved value.
                if (settingsManager10.isAppTriggerEnabled() == ((Boolean) appTriggerEnabled.getValue()).booleanValue()) {
                    changed = false;
                }
                SettingsManager settingsManager11 = activity.settings;
                if (settingsManager11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settings");
                    throw null;
                }
                settingsManager11.setAppTriggerEnabled((Boolean) appTriggerEnabled.getValue());
                if (changed) {
                    // The monitor service is touched only when the trigger flag toggled. It is
                    // started in the foreground when the flag is now on, and stopped otherwise.
                    Intent intent = new Intent(activity, AppMonitorService.class);
                    SettingsManager settingsManager12 = activity.settings;
                    if (settingsManager12 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("settings");
                        throw null;
                    }
                    if (settingsManager12.isAppTriggerEnabled()) {
                        activity.startForegroundService(intent);
                    } else {
                        activity.stopService(intent);
                    }
                }
                // The description is refreshed after saving so it shows the new values. A restart
                // is requested only when restart is set, and the dialog is always closed last.
                activity.getSettingsViewModel().setComposeSplitTunnelingDesc(activity.getSplitTunnelingDesc());
                if (restart) {
                    MainActivity.requestRestart();
                }
                activity.showSplitTunnelingDialog.setValue(Boolean.FALSE);
                return unit;
            case 1:
                // The function and the five states go straight to finishOnboarding, and its result
                // is returned.
                return OnboardingDialogKt.finishOnboarding((Function4) first, (MutableState) second, (MutableState) third, (MutableState) fourth, (MutableState) fifth, (MutableState) sixth);
            case 2:
                FrameAnimator animator = (FrameAnimator) first;
                ItemLoader loader = (ItemLoader) sixth;
                DensityInfo density = (DensityInfo) second;
                String resourceUri = (String) third;
                Object[] args = (Object[]) fifth;
                // density is compared by reference and resourceUri by value; either change sets i.
                // loader, data and args are always replaced but never cause a restart on their
                // own.
                if (animator.density != density) {
                    animator.density = density;
                    i = 1;
                }
                if (!Intrinsics.areEqual(animator.resourceUri, resourceUri)) {
                    animator.resourceUri = resourceUri;
                    i = 1;
                }
                animator.loader = loader;
                animator.data = fourth;
                animator.args = args;
                FrameAnimatorHandle handle = animator.handle;
                // The handle is released and the animator restarted only when a handle exists and
                // density or resourceUri changed. With no handle, nothing is started here.
                if (handle != null && i != 0) {
                    ((Releasable) handle).release();
                    animator.handle = null;
                    animator.start();
                }
                return unit;
            default:
                // Any other mode runs the surface-combination check and returns its result.
                return ((SupportedSurfaceCombination) first).checkSupported((SupportedSurfaceCombination.FeatureSettings) sixth, (List) second, (LinkedHashMap) third, (List) fourth, (List) fifth);
        }
    }

    /**
     * Fixes mode 1 and stores the arguments in the order they are passed.
     */
    public SettingsSyncAction(Function4 content, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5) {
        this.mode = 1;
        this.firstArg = content;
        this.secondArg = mutableState;
        this.thirdArg = mutableState2;
        this.fourthArg = mutableState3;
        this.fifthArg = mutableState4;
        this.sixthArg = mutableState5;
    }

    /**
     * The second parameter goes to sixthArg, and the third to sixth parameters shift into
     * secondArg to fifthArg. In mode 0, for example, the second parameter is the selected-app list
     * and the third is the sites text state.
     */
    public SettingsSyncAction(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, int mode) {
        this.mode = mode;
        this.firstArg = first;
        this.sixthArg = second;
        this.secondArg = third;
        this.thirdArg = fourth;
        this.fourthArg = fifth;
        this.fifthArg = sixth;
    }
}
