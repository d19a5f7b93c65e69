/*
 * Captures the arguments for one LayoutModifiers.render call and replays them when invoked as a
 * two-argument callback with a ComposeContext. The arguments are three view models, two ints,
 * content slots, callbacks, a BiCallback, two booleans, a SettingsManager and a HazeState. invoke
 * passes them in field order, f$0 through f$35, then the composer and the changed flags from
 * ComposerUtils.updateChangedFlags(1).
 */
package unnamed;

import dev.chrisbanes.haze.HazeState;

import flare.client.app.data.SettingsManager;
import flare.client.app.ui.MainViewModel;
import flare.client.app.ui.SettingsViewModel;
import flare.client.app.ui.WizardViewModel;

public final class ScreenFunction2 implements BiCallback {
    /**
     * All fields are final and set once, so every invoke renders with the same captured
     * references.
     */
    public final MainViewModel f$0;
    public final SettingsViewModel f$1;
    public final WizardViewModel f$2;
    public final int f$3;
    public final int f$4;
    public final ContentSlot f$5;
    public final ContentSlot f$6;
    public final ContentSlot f$7;
    public final ActionCallback f$8;
    public final ActionCallback f$9;
    public final ActionCallback f$10;
    public final ActionCallback f$11;
    public final ActionCallback f$12;
    public final ActionCallback f$13;
    public final ActionCallback f$14;
    public final ActionCallback f$15;
    public final ActionCallback f$16;
    public final BiCallback f$17;
    public final ActionCallback f$18;
    public final ActionCallback f$19;
    public final ActionCallback f$20;
    public final ActionCallback f$21;
    public final ActionCallback f$22;
    public final ActionCallback f$23;
    public final ActionCallback f$24;
    public final ContentSlot f$25;
    public final ActionCallback f$26;
    public final ContentSlot f$27;
    public final boolean f$28;
    public final ContentSlot f$29;
    public final ActionCallback f$30;
    public final ContentSlot f$31;
    public final SettingsManager f$32;
    public final ContentSlot f$33;
    public final boolean f$34;
    public final HazeState f$35;

    /**
     * Each argument goes into the field at the same position. That order must match the parameter
     * order of LayoutModifiers.render, because invoke forwards the fields by position. Reordering
     * in either place would silently swap same-typed values, such as the callbacks in f$8 and f$9.
     */
    public ScreenFunction2(MainViewModel mainViewModel, SettingsViewModel settingsViewModel, WizardViewModel wizardViewModel, int i, int i2, ContentSlot contentSlot, ContentSlot contentSlot2, ContentSlot contentSlot3, ActionCallback actionCallback, ActionCallback actionCallback2, ActionCallback actionCallback3, ActionCallback actionCallback4, ActionCallback actionCallback5, ActionCallback actionCallback6, ActionCallback actionCallback7, ActionCallback actionCallback8, ActionCallback actionCallback9, BiCallback biCallback, ActionCallback actionCallback10, ActionCallback actionCallback11, ActionCallback actionCallback12, ActionCallback actionCallback13, ActionCallback actionCallback14, ActionCallback actionCallback15, ActionCallback actionCallback16, ContentSlot contentSlot4, ActionCallback actionCallback17, ContentSlot contentSlot5, boolean z, ContentSlot contentSlot6, ActionCallback actionCallback18, ContentSlot contentSlot7, SettingsManager settingsManager, ContentSlot contentSlot8, boolean z2, HazeState hazeState, int i3) {
        this.f$0 = mainViewModel;
        this.f$1 = settingsViewModel;
        this.f$2 = wizardViewModel;
        this.f$3 = i;
        this.f$4 = i2;
        this.f$5 = contentSlot;
        this.f$6 = contentSlot2;
        this.f$7 = contentSlot3;
        this.f$8 = actionCallback;
        this.f$9 = actionCallback2;
        this.f$10 = actionCallback3;
        this.f$11 = actionCallback4;
        this.f$12 = actionCallback5;
        this.f$13 = actionCallback6;
        this.f$14 = actionCallback7;
        this.f$15 = actionCallback8;
        this.f$16 = actionCallback9;
        this.f$17 = biCallback;
        this.f$18 = actionCallback10;
        this.f$19 = actionCallback11;
        this.f$20 = actionCallback12;
        this.f$21 = actionCallback13;
        this.f$22 = actionCallback14;
        this.f$23 = actionCallback15;
        this.f$24 = actionCallback16;
        this.f$25 = contentSlot4;
        this.f$26 = actionCallback17;
        this.f$27 = contentSlot5;
        this.f$28 = z;
        this.f$29 = contentSlot6;
        this.f$30 = actionCallback18;
        this.f$31 = contentSlot7;
        this.f$32 = settingsManager;
        this.f$33 = contentSlot8;
        this.f$34 = z2;
        this.f$35 = hazeState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a ComposeContext and obj2 an Integer. The Integer is only unboxed, which
        // throws on null, and the changed flags passed on are computed from 1 instead.
        ComposeContext composer = (ComposeContext) obj;
        ((Integer) obj2).intValue();
        int flags = ComposerUtils.updateChangedFlags(1);
        LayoutModifiers.render(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, this.f$11, this.f$12, this.f$13, this.f$14, this.f$15, this.f$16, this.f$17, this.f$18, this.f$19, this.f$20, this.f$21, this.f$22, this.f$23, this.f$24, this.f$25, this.f$26, this.f$27, this.f$28, this.f$29, this.f$30, this.f$31, this.f$32, this.f$33, this.f$34, this.f$35, composer, flags);
        // Returns UnitResult.INSTANCE whatever render does.
        return UnitResult.INSTANCE;
    }
}
