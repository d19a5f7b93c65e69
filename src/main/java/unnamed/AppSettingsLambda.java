package unnamed;

import flare.client.app.data.SettingsManager;
import flare.client.app.ui.MainActivity;
import flare.client.app.ui.SettingsViewModel;
import flare.client.app.ui.WizardViewModel;

import java.util.LinkedHashSet;

/**
 * Coroutine body whose variant selects one of four jobs; create copies the captured slots so each
 * invocation runs on a fresh instance.
 */
public final class AppSettingsLambda
extends SuspendLambdaBase
implements ComposeLambda
{
    public final int variant;
    public Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public AppSettingsLambda(Object first, Object second, Object third, Object fourth, ContinuationRef continuation, int variant) {
        super(2, continuation);
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Variant 0 leaves first empty; create fills it with the scope passed in.
     */
    public AppSettingsLambda(SourceState sourceState, TargetState targetState, StateObserver stateObserver, ContinuationRef continuation) {
        super(2, continuation);
        this.variant = 0;
        this.second = sourceState;
        this.third = targetState;
        this.fourth = stateObserver;
    }

    @Override
    public final ContinuationRef create(Object object, ContinuationRef continuation) {
        switch (this.variant) {
            case 1: {
                AppSettingsLambda created = new AppSettingsLambda((String)this.first, (AppStateHolder)this.second, (SettingsViewModel)this.third, (WizardViewModel)this.fourth, continuation, 1);
                return created;
            }
            case 2: {
                AppSettingsLambda created = new AppSettingsLambda((String)this.first, (NavRoute)this.second, (AppStateHolder)this.third, (ContentSlot)this.fourth, continuation, 2);
                return created;
            }
            default: {
                // Any variant besides 0, 1 and 2 is rebuilt as variant 3.
                AppSettingsLambda created = new AppSettingsLambda((MainActivity)this.first, (String)this.second, (LinkedHashSet)this.third, (LinkedHashSet)this.fourth, continuation, 3);
                return created;
            }
            case 0: {
                AppSettingsLambda created = new AppSettingsLambda((SourceState)this.second, (TargetState)this.third, (StateObserver)this.fourth, continuation);
                // For variant 0 the scope argument becomes first, which invokeSuspend later reads
                // as the TaskScope.
                created.first = object;
                return created;
            }
        }
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.variant) {
            case 1: {
                TaskScope taskScope = (TaskScope)object;
                ContinuationRef continuation = (ContinuationRef)object2;
                UnitValue unit = UnitValue.INSTANCE;
                ((AppSettingsLambda)this.create(taskScope, continuation)).invokeSuspend(unit);
                return unit;
            }
            case 2: {
                TaskScope taskScope = (TaskScope)object;
                ContinuationRef continuation = (ContinuationRef)object2;
                UnitValue unit = UnitValue.INSTANCE;
                ((AppSettingsLambda)this.create(taskScope, continuation)).invokeSuspend(unit);
                return unit;
            }
            default: {
                TaskScope taskScope = (TaskScope)object;
                ContinuationRef continuation = (ContinuationRef)object2;
                UnitValue unit = UnitValue.INSTANCE;
                ((AppSettingsLambda)this.create(taskScope, continuation)).invokeSuspend(unit);
                return unit;
            }
            case 0: {
                TaskScope taskScope = (TaskScope)object;
                ContinuationRef continuation = (ContinuationRef)object2;
                UnitValue unit = UnitValue.INSTANCE;
                ((AppSettingsLambda)this.create(taskScope, continuation)).invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object object) {
        switch (this.variant) {
            case 1: {
                SettingsViewModel settingsViewModel = (SettingsViewModel)this.third;
                ResultChecks.throwOnFailure(object);
                String string = (String)this.first;
                // Only on the home route with the page at index 2 does the bar shrink to home; it
                // shrinks fully unless the wizard is on the CARDS step. Any other route resets
                // both flags.
                if (ObjectUtils.areEqual(string, "home") && ((AppStateHolder)this.second).navigation.pageState.currentIndex() == 2) {
                    settingsViewModel.setComposeBottomNavIsShrunkToHome(false);
                    if (((WizardViewModel)this.fourth).getComposeWizardStep() != WizardStep.CARDS) {
                        settingsViewModel.setComposeBottomNavIsShrunk(true);
                    }
                } else {
                    settingsViewModel.setComposeBottomNavIsShrunk(false);
                    settingsViewModel.setComposeBottomNavIsShrunkToHome(false);
                }
                return UnitValue.INSTANCE;
            }
            case 2: {
                ResultChecks.throwOnFailure(object);
                return UnitValue.INSTANCE;
            }
            default: {
                String string = (String)this.second;
                ResultChecks.throwOnFailure(object);
                MainActivity mainActivity = (MainActivity)this.first;
                // settings is read again before every call and each read throws if it is still
                // uninitialized.
                SettingsManager settingsManager = mainActivity.settings;
                if (settingsManager == null) {
                    ObjectUtils.throwUninitialized("settings");
                    throw null;
                }
                settingsManager.setSplitTunnelingEnabled(true);
                SettingsManager settingsManager2 = mainActivity.settings;
                if (settingsManager2 == null) {
                    ObjectUtils.throwUninitialized("settings");
                    throw null;
                }
                // The same string sets both the apps mode and the sites mode.
                settingsManager2.setSplitTunnelingModeApps(string);
                SettingsManager settingsManager3 = mainActivity.settings;
                if (settingsManager3 == null) {
                    ObjectUtils.throwUninitialized("settings");
                    throw null;
                }
                settingsManager3.setSplitTunnelingModeSites(string);
                SettingsManager settingsManager4 = mainActivity.settings;
                if (settingsManager4 == null) {
                    ObjectUtils.throwUninitialized("settings");
                    throw null;
                }
                settingsManager4.setSplitTunnelingApps((LinkedHashSet)this.third);
                SettingsManager settingsManager5 = mainActivity.settings;
                if (settingsManager5 == null) {
                    ObjectUtils.throwUninitialized("settings");
                    throw null;
                }
                settingsManager5.setSplitTunnelingSites((LinkedHashSet)this.fourth);
                SettingsViewModel settingsViewModel = mainActivity.getSettingsViewModel();
                settingsViewModel.setComposeIsSplitTunnelingEnabled(true);
                mainActivity.getSettingsViewModel().setComposeSplitTunnelingDesc(mainActivity.getSplitTunnelingDescription());
                // Stored settings are written before the view model, change notification and
                // notice are updated.
                MainActivity.notifySettingsChanged();
                mainActivity.showNotice(AppStrings.get().getNotice());
                return UnitValue.INSTANCE;
            }
            case 0: {
                ResultChecks.throwOnFailure(object);
                TaskScope taskScope = (TaskScope)this.first;
                SourceState sourceState = (SourceState)this.second;
                PingContinuationLauncher launcher = new PingContinuationLauncher(sourceState, (TargetState)this.third, null, 0);
                // Both children start undispatched, so each runs in the caller's thread until its
                // first suspension.
                LaunchMode launchMode = LaunchMode.UNDISPATCHED;
                CoroutineLauncher.launch(taskScope, null, launchMode, launcher, 1);
                CoroutineLauncher.launch(taskScope, null, launchMode, new Coroutine(sourceState, (StateObserver)this.fourth, null, 14), 1);
                return UnitValue.INSTANCE;
            }
        }
    }
}
