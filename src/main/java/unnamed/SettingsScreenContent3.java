/*
 * Composable content lambda that holds twenty-two captured values, including three view models, a
 * haze state, several callbacks and providers, and a coroutine scope. When the composer does not
 * skip it, it passes scope and a fixed modifier to bv0.a and hands every captured value to an rk0
 * content block wrapped by s61.T. The values are only stored and forwarded here, so rk0 decides
 * how each one is used.
 */
package unnamed;

import android.view.View;

import dev.chrisbanes.haze.HazeState;

import flare.client.app.ui.MainViewModel;
import flare.client.app.ui.SettingsViewModel;
import flare.client.app.ui.WizardViewModel;

public final class SettingsScreenContent3 implements ComposeFunction3 {
    public final ThemeSource scope;
    public final View rootView;
    public final rt1 navigator;
    public final SettingsViewModel settingsViewModel;
    public final HazeState hazeState;
    public final MainViewModel mainViewModel;
    public final boolean showOverlay;
    public final int contentKey;
    public final zd1 listState;
    public final ActionCallback onPrimaryAction;
    public final ActionCallback onSecondaryAction;
    public final ActionCallback onTertiaryAction;
    public final ActionCallback onQuaternaryAction;
    public final ActionCallback onQuinaryAction;
    public final ContentSlot titleProvider;
    public final ContentSlot subtitleProvider;
    public final ContentSlot iconProvider;
    public final ContentSlot trailingProvider;
    public final WizardViewModel wizardViewModel;
    public final u40 coroutineScope;
    public final MutableFlag dataState;
    public final MutableStateHolder stateHolder;

    /**
     * Parameter order differs from field order; callers must pass arguments in this constructor's
     * order, which is also the order rk0 receives them below.
     */
    public SettingsScreenContent3(int contentKey, u40 coroutineScope, ThemeSource scope, ContentSlot titleProvider, ContentSlot subtitleProvider, ContentSlot iconProvider, ContentSlot trailingProvider, ActionCallback onPrimaryAction, ActionCallback onSecondaryAction, ActionCallback onTertiaryAction, ActionCallback onQuaternaryAction, ActionCallback onQuinaryAction, zd1 listState, MutableFlag dataState, rt1 navigator, MutableStateHolder stateHolder, View rootView, HazeState hazeState, MainViewModel mainViewModel, SettingsViewModel settingsViewModel, WizardViewModel wizardViewModel, boolean showOverlay) {
        this.scope = scope;
        this.rootView = rootView;
        this.navigator = navigator;
        this.settingsViewModel = settingsViewModel;
        this.hazeState = hazeState;
        this.mainViewModel = mainViewModel;
        this.showOverlay = showOverlay;
        this.contentKey = contentKey;
        this.listState = listState;
        this.onPrimaryAction = onPrimaryAction;
        this.onSecondaryAction = onSecondaryAction;
        this.onTertiaryAction = onTertiaryAction;
        this.onQuaternaryAction = onQuaternaryAction;
        this.onQuinaryAction = onQuinaryAction;
        this.titleProvider = titleProvider;
        this.subtitleProvider = subtitleProvider;
        this.iconProvider = iconProvider;
        this.trailingProvider = trailingProvider;
        this.wizardViewModel = wizardViewModel;
        this.coroutineScope = coroutineScope;
        this.dataState = dataState;
        this.stateHolder = stateHolder;
    }

    @Override // unnamed.ComposeFunction3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The receiver is only null-checked through getClass() and is not used otherwise.
        ko receiver = (ko) obj;
        j00 rawComposer = (j00) obj2;
        int intValue = (Integer) obj3;
        receiver.getClass();
        // changed is false only when bits 0x11 equal 16; S uses it with the force bit to choose
        // between running the body and skipping it through V.
        boolean changed = (intValue & 0x11) != 16;
        int force = intValue & 1;
        fx0 composer = (fx0) rawComposer;
        if (composer.S(force, changed)) {
            ak0 modifier = yp2.c;
            // The content block is created under the fixed key 663806847, and the captured values
            // go to rk0 in constructor order, so adding a value means changing both lists
            // together.
            bv0.a(this.scope, modifier, null, null, null, null, null, null, null,
                    s61.T(663806847, new rk0(this.contentKey, this.coroutineScope, this.scope, this.titleProvider, this.subtitleProvider, this.iconProvider, this.trailingProvider, this.onPrimaryAction, this.onSecondaryAction, this.onTertiaryAction, this.onQuaternaryAction, this.onQuinaryAction, this.listState, this.dataState, this.navigator, this.stateHolder, this.rootView, this.hazeState, this.mainViewModel, this.settingsViewModel, this.wizardViewModel, this.showOverlay), composer),
                    composer, 100663344);
        } else {
            composer.V();
        }
        return w63.a;
    }
}
