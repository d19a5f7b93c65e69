/*
 * One suspend lambda class carries four untyped slots, and a variant number picks one of four
 * behaviours. The coroutine machinery calls invoke with a scope and a continuation; invoke builds
 * a fresh copy through create and at once runs invokeSuspend on it, so every run works on its own
 * instance. Variant 1 sets the bottom-navigation shrink flags in SettingsViewModel from a route
 * string, and variant 2 only checks its result. Variant 3 turns on split tunneling and saves the
 * mode and the app and site sets through MainActivity's settings. Variant 0 launches two child
 * coroutines in the given scope.
 */
package unnamed;

import flare.client.app.data.SettingsManager;
import flare.client.app.ui.MainActivity;
import flare.client.app.ui.SettingsViewModel;
import flare.client.app.ui.WizardViewModel;

import java.util.LinkedHashSet;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class AppSettingsLambda
extends SuspendLambda
implements Function2<Object, Object, Object>
{
    /**
     * Selects the branch in create, invoke and invokeSuspend; 0, 1 and 2 have their own cases, and
     * every other value, 3 included, takes the default branch.
     */
    public final int variant;
    /**
     * Not final because variant 0 fills it in create with the coroutine scope instead of in the
     * constructor.
     */
    public Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public AppSettingsLambda(Object first, Object second, Object third, Object fourth, Continuation continuation, int variant) {
        // The arity of 2 matches Function2's two arguments, the scope and the continuation.
        super(2, continuation);
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * The variant 0 constructor leaves first null; create assigns it once the scope is known.
     */
    public AppSettingsLambda(SourceState sourceState, TargetState targetState, StateObserver stateObserver, Continuation continuation) {
        super(2, continuation);
        this.variant = 0;
        this.second = sourceState;
        this.third = targetState;
        this.fourth = stateObserver;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        // Each case rebuilds the lambda with the same slots, cast back to that variant's types,
        // and the new continuation; variants 1 to 3 drop the scope argument.
        switch (this.variant) {
            case 1: {
                AppSettingsLambda created = new AppSettingsLambda((String)this.first, (AppStateHolder)this.second, (SettingsViewModel)this.third, (WizardViewModel)this.fourth, continuation, 1);
                return created;
            }
            case 2: {
                AppSettingsLambda created = new AppSettingsLambda((String)this.first, (NavRoute)this.second, (AppStateHolder)this.third, (Function0)this.fourth, continuation, 2);
                return created;
            }
            // The default case always builds variant 3, so any unknown variant becomes 3 after
            // create.
            default: {
                AppSettingsLambda created = new AppSettingsLambda((MainActivity)this.first, (String)this.second, (LinkedHashSet)this.third, (LinkedHashSet)this.fourth, continuation, 3);
                return created;
            }
            case 0: {
                AppSettingsLambda created = new AppSettingsLambda((SourceState)this.second, (TargetState)this.third, (StateObserver)this.fourth, continuation);
                // For variant 0 the scope argument becomes first, which invokeSuspend later reads
                // as the CoroutineScope.
                created.first = object;
                return created;
            }
        }
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // All four cases do the same thing: they run a fresh copy straight away, ignore what
        // invokeSuspend returns and hand back Unit.
        switch (this.variant) {
            case 1: {
                CoroutineScope taskScope = (CoroutineScope)object;
                Continuation continuation = (Continuation)object2;
                Unit unit = Unit.INSTANCE;
                ((AppSettingsLambda)this.create(taskScope, continuation)).invokeSuspend(unit);
                return unit;
            }
            case 2: {
                CoroutineScope taskScope = (CoroutineScope)object;
                Continuation continuation = (Continuation)object2;
                Unit unit = Unit.INSTANCE;
                ((AppSettingsLambda)this.create(taskScope, continuation)).invokeSuspend(unit);
                return unit;
            }
            default: {
                CoroutineScope taskScope = (CoroutineScope)object;
                Continuation continuation = (Continuation)object2;
                Unit unit = Unit.INSTANCE;
                ((AppSettingsLambda)this.create(taskScope, continuation)).invokeSuspend(unit);
                return unit;
            }
            case 0: {
                CoroutineScope taskScope = (CoroutineScope)object;
                Continuation continuation = (Continuation)object2;
                Unit unit = Unit.INSTANCE;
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
                // Rethrows when the resumed value is a failure result, before any flag is touched.
                ResultKt.throwOnFailure(object);
                String string = (String)this.first;
                // Only the "home" route while the page state is at index 2 takes this branch; for
                // example, "home" at index 1 falls to the else branch and clears both flags.
                if (Intrinsics.areEqual(string, "home") && ((AppStateHolder)this.second).navigation.pageState.currentIndex() == 2) {
                    settingsViewModel.setComposeBottomNavIsShrunkToHome(false);
                    // Shrunk is set only when the wizard is not on CARDS; otherwise this branch
                    // leaves it as it was.
                    if (((WizardViewModel)this.fourth).getComposeWizardStep() != WizardStep.CARDS) {
                        settingsViewModel.setComposeBottomNavIsShrunk(true);
                    }
                } else {
                    settingsViewModel.setComposeBottomNavIsShrunk(false);
                    settingsViewModel.setComposeBottomNavIsShrunkToHome(false);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                ResultKt.throwOnFailure(object);
                return Unit.INSTANCE;
            }
            default: {
                // second holds the mode string, which is written as both the app mode and the site
                // mode.
                String string = (String)this.second;
                ResultKt.throwOnFailure(object);
                MainActivity mainActivity = (MainActivity)this.first;
                SettingsManager settingsManager = mainActivity.settings;
                // settings is a lateinit property: every access checks it again and throws
                // UninitializedPropertyAccessException if it was never set, so the following throw
                // null is never reached.
                if (settingsManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settings");
                    throw null;
                }
                settingsManager.setSplitTunnelingEnabled(true);
                SettingsManager settingsManager2 = mainActivity.settings;
                if (settingsManager2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settings");
                    throw null;
                }
                settingsManager2.setSplitTunnelingModeApps(string);
                SettingsManager settingsManager3 = mainActivity.settings;
                if (settingsManager3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settings");
                    throw null;
                }
                settingsManager3.setSplitTunnelingModeSites(string);
                SettingsManager settingsManager4 = mainActivity.settings;
                if (settingsManager4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settings");
                    throw null;
                }
                settingsManager4.setSplitTunnelingApps((LinkedHashSet)this.third);
                SettingsManager settingsManager5 = mainActivity.settings;
                if (settingsManager5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settings");
                    throw null;
                }
                settingsManager5.setSplitTunnelingSites((LinkedHashSet)this.fourth);
                // Once the settings are stored, the view model gets the enabled state and the new
                // description, then a restart is requested and a notice is shown.
                SettingsViewModel settingsViewModel = mainActivity.getSettingsViewModel();
                settingsViewModel.setComposeIsSplitTunnelingEnabled(true);
                mainActivity.getSettingsViewModel().setComposeSplitTunnelingDesc(mainActivity.getSplitTunnelingDesc());
                MainActivity.requestRestart();
                mainActivity.showNotice(AppStrings.get().getNotice());
                return Unit.INSTANCE;
            }
            case 0: {
                ResultKt.throwOnFailure(object);
                CoroutineScope taskScope = (CoroutineScope)this.first;
                SourceState sourceState = (SourceState)this.second;
                // Both children start UNDISPATCHED, so each runs on the current thread up to its
                // first suspension before launch returns, and the ping launcher starts before the
                // observer coroutine.
                PingContinuationLauncher launcher = new PingContinuationLauncher(sourceState, (TargetState)this.third, null, 0);
                CoroutineStart launchMode = CoroutineStart.UNDISPATCHED;
                BuildersKt.launch$default(taskScope, null, launchMode, launcher, 1, null);
                BuildersKt.launch$default(taskScope, null, launchMode, new Coroutine(sourceState, (StateObserver)this.fourth, null, 14), 1, null);
                return Unit.INSTANCE;
            }
        }
    }
}
