/*
 * Dispatches one of eleven composable calls from a single Compose-style lambda object whose
 * caseIndex, fixed at construction, selects the branch that invoke runs. Each constructor stores
 * up to three arbitrary objects and one int. invoke receives the composer and a changed-flags
 * Integer and casts the stored slots to the types that branch expects. Most branches forward the
 * stored int through ComposerUtils.updateChangedFlags. The settings branch instead remembers its
 * callbacks in the composer and renders the settings screen from the view model's current values.
 */
package unnamed;

import dev.chrisbanes.haze.HazeState;

import flare.client.app.ui.SettingsViewModel;
import flare.client.app.ui.components.dialogs.GlassDialogKt;

// Several composable calls in one class; caseIndex selects which one invoke runs.
public final class ComposableCalls implements ComposeLambda {
    /**
     * Chooses the switch branch in invoke. Dedicated constructors fix it at 8, 7, 2, 3 or 6, so
     * cases 0, 1, 4, 5, 9, 10 and default are reachable only through the general constructor, and
     * any value outside 0–10 runs the default branch.
     */
    public final int caseIndex;
    /**
     * The slots are typed only as Object; each branch casts them, so a wrong type surfaces as a
     * ClassCastException when invoke runs, not when the object is built.
     */
    public final Object slot0;
    public final Object slot1;
    /**
     * In most branches this is a flag word sent through updateChangedFlags. Cases 3, 7 and 8 pass
     * it on as a plain argument, and case 6 converts it into a color.
     */
    public final int changedBits;
    public final Object slot2;

    /**
     * Always builds case 8, where slot0 must be a DialogHost and slot1 and slot2 go to
     * DrawableResources.render without casts.
     */
    public ComposableCalls(DialogHost slot0, Object slot1, int changedBits, Object slot2, int i) {
        this.caseIndex = 8;
        this.slot0 = slot0;
        this.slot1 = slot1;
        this.changedBits = changedBits;
        this.slot2 = slot2;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        int changedBits = this.changedBits;
        Unit unit = Unit.a;
        Object slot2 = this.slot2;
        Object slot0 = this.slot0;
        Object slot1 = this.slot1;
        switch (this.caseIndex) {
            case 0: {
                ScreenRoot root = (ScreenRoot) slot0;
                PaddingSpec padding = (PaddingSpec) slot1;
                ComposableFunction content = (ComposableFunction) slot2;
                Composer composer = (Composer) o;
                Integer changed = (Integer) o2;
                // Calling getClass on the boxed flags throws NullPointerException when o2 is null;
                // its value is otherwise ignored, because the flags come from the stored field.
                changed.getClass();
                // Sets the low bit before the update, so a stored 6 reaches updateChangedFlags as
                // 7; cases 1, 4, 5, 9, 10 and default do the same.
                int updatedFlags = ComposerUtils.updateChangedFlags(changedBits | 1);
                ColorUtils.layout(root, padding, content, composer, updatedFlags);
                break;
            }
            case 1: {
                ComposeModifier modifier = (ComposeModifier) slot0;
                SurfaceColors colors = (SurfaceColors) slot1;
                ComposableFunction content = (ComposableFunction) slot2;
                Composer composer = (Composer) o;
                Integer changed = (Integer) o2;
                changed.getClass();
                int updatedFlags = ComposerUtils.updateChangedFlags(changedBits | 1);
                SurfaceLayout.surface(modifier, colors, content, composer, updatedFlags);
                break;
            }
            case 2: {
                ComposableFunction contentFn = (ComposableFunction) slot2;
                Composer c = (Composer) o;
                Integer index = (Integer) o2;
                index.getClass();
                // Unlike the other branches, the low bit is set after the update: a stored 4
                // becomes updateChangedFlags(4) | 1.
                int combinedIndex = ComposerUtils.updateChangedFlags(changedBits);
                // slot0 and slot1 reach the stored function uncast, so their types are the
                // caller's responsibility.
                contentFn.invoke(slot0, slot1, c, combinedIndex | 1);
                break;
            }
            case 3: {
                ComposeModifier modifier = (ComposeModifier) slot0;
                ModifierHolder spec = (ModifierHolder) slot1;
                ActionCallback onSpecChange = (ActionCallback) slot2;
                Composer c = (Composer) o;
                Integer index = (Integer) o2;
                index.getClass();
                // Flags are built from the constant 1 alone, and the stored int goes to specEditor
                // as a separate trailing argument.
                SurfaceComponentsKt.specEditor(modifier, spec, onSpecChange, c, ComposerUtils.updateChangedFlags(1), this.changedBits);
                break;
            }
            case 4: {
                ModifierHolder spec = (ModifierHolder) slot0;
                ComposeModifier modifier = (ComposeModifier) slot1;
                ComposableFunction content = (ComposableFunction) slot2;
                Composer c = (Composer) o;
                Integer index = (Integer) o2;
                index.getClass();
                SurfaceComponentsKt.specContent(spec, modifier, content, c, ComposerUtils.updateChangedFlags(changedBits | 1));
                break;
            }
            case 5: {
                PageState s = (PageState) slot0;
                ItemSource src = (ItemSource) slot1;
                ContentSlot action = (ContentSlot) slot2;
                Composer c = (Composer) o;
                Integer changed = (Integer) o2;
                // Unboxing with intValue plays the same role as getClass elsewhere, throwing on a
                // null o2; case 10 repeats this.
                changed.intValue();
                int updatedFlags = ComposerUtils.updateChangedFlags(changedBits | 1);
                ColorScheme3.render(s, src, action, c, updatedFlags);
                break;
            }
            case 6: {
                SettingsViewModel model = (SettingsViewModel) slot0;
                SettingsState state = (SettingsState) slot1;
                HazeState hazeState = (HazeState) slot2;
                Composer c = (Composer) o;
                // The flag word is unboxed here and actually read, not just null-checked.
                int intVal = (Integer) o2;
                // Worked values: 2 gives check false and what 0; 3 gives check true and what 1; 0
                // gives check true and what 0.
                boolean check = (intVal & 3) != 2;
                int what = intVal & 1;
                ComposerImpl imp = (ComposerImpl) c;
                // When imp.S returns false, the whole body is skipped through skipToGroupEnd and
                // nothing is read from the model.
                if (imp.S(what, check)) {
                    boolean splitTunnelingEnabled = model.getComposeIsSplitTunnelingEnabled();
                    // Each callback is created only when the composer returns
                    // RememberedValues.EMPTY and is then stored, so later passes reuse the same
                    // instance. The reads run in a fixed sequence, so adding, removing or
                    // reordering one shifts which stored value every later read returns.
                    Object rem1 = imp.rememberedValue();
                    EmptyMarker2 emptyMarker = RememberedValues.EMPTY;
                    if (rem1 == emptyMarker) {
                        // Every boolean toggle gets a StateFactory built with 17, while the
                        // log-level, export, interval and frequency callbacks use other
                        // constructor arguments.
                        rem1 = new StateFactory(17);
                        imp.updateRememberedValue(rem1);
                    }
                    ActionCallback onSplitTunnelingChanged = (ActionCallback) rem1;
                    String split = model.getComposeSplitTunnelingDesc();
                    Object rem2 = imp.rememberedValue();
                    if (rem2 == emptyMarker) {
                        rem2 = new ProviderSwitch(9);
                        imp.updateRememberedValue(rem2);
                    }
                    ContentSlot loading = (ContentSlot) rem2;
                    boolean changeAppsLoading = model.getComposeIsChangeAppsLoading();
                    boolean autoStart = model.getComposeIsAutostartEnabled();
                    Object rem3 = imp.rememberedValue();
                    if (rem3 == emptyMarker) {
                        rem3 = new StateFactory(17);
                        imp.updateRememberedValue(rem3);
                    }
                    ActionCallback onAutoStartChanged = (ActionCallback) rem3;
                    boolean statusNotification = model.getComposeIsStatusNotificationEnabled();
                    Object rem4 = imp.rememberedValue();
                    if (rem4 == emptyMarker) {
                        rem4 = new StateFactory(17);
                        imp.updateRememberedValue(rem4);
                    }
                    ActionCallback onStatusNotificationChanged = (ActionCallback) rem4;
                    boolean notificationSpeed = model.getComposeIsNotificationSpeedEnabled();
                    Object rem5 = imp.rememberedValue();
                    if (rem5 == emptyMarker) {
                        rem5 = new StateFactory(17);
                        imp.updateRememberedValue(rem5);
                    }
                    ActionCallback onNotificationSpeedChanged = (ActionCallback) rem5;
                    boolean bestProfileNotif = model.getComposeIsBestProfileNotifEnabled();
                    Object rem6 = imp.rememberedValue();
                    if (rem6 == emptyMarker) {
                        rem6 = new StateFactory(17);
                        imp.updateRememberedValue(rem6);
                    }
                    ActionCallback onBestProfileNotifChanged = (ActionCallback) rem6;
                    boolean coreLog = model.getComposeIsCoreLogEnabled();
                    Object rem7 = imp.rememberedValue();
                    if (rem7 == emptyMarker) {
                        rem7 = new StateFactory(17);
                        imp.updateRememberedValue(rem7);
                    }
                    ActionCallback onCoreLogChanged = (ActionCallback) rem7;
                    String logLevel = model.getComposeCoreLogLevel();
                    Object rem8 = imp.rememberedValue();
                    if (rem8 == emptyMarker) {
                        rem8 = new StateFactory(20);
                        imp.updateRememberedValue(rem8);
                    }
                    ActionCallback onCoreLogLevelChanged = (ActionCallback) rem8;
                    Object rem9 = imp.rememberedValue();
                    if (rem9 == emptyMarker) {
                        rem9 = new StateFactory(21);
                        imp.updateRememberedValue(rem9);
                    }
                    ActionCallback onCoreLogExport = (ActionCallback) rem9;
                    boolean automatic = model.getComposeIsBestProfileEnabled();
                    Object rem10 = imp.rememberedValue();
                    if (rem10 == emptyMarker) {
                        rem10 = new StateFactory(17);
                        imp.updateRememberedValue(rem10);
                    }
                    ActionCallback onBestProfileChanged = (ActionCallback) rem10;
                    String bestProfileInterval = model.getComposeBestProfileInterval();
                    Object rem11 = imp.rememberedValue();
                    if (rem11 == emptyMarker) {
                        rem11 = new StateFactory(18);
                        imp.updateRememberedValue(rem11);
                    }
                    ActionCallback onBestProfileIntervalChanged = (ActionCallback) rem11;
                    boolean onlyConnected = model.getComposeIsBestProfileOnlyConnected();
                    Object rem12 = imp.rememberedValue();
                    if (rem12 == emptyMarker) {
                        rem12 = new StateFactory(17);
                        imp.updateRememberedValue(rem12);
                    }
                    ActionCallback onBestProfileOnlyConnectedChanged = (ActionCallback) rem12;
                    boolean adaptive = model.getComposeIsAdaptiveTunnelEnabled();
                    Object rem13 = imp.rememberedValue();
                    if (rem13 == emptyMarker) {
                        rem13 = new StateFactory(17);
                        imp.updateRememberedValue(rem13);
                    }
                    ActionCallback onAdaptiveTunnelChanged = (ActionCallback) rem13;
                    boolean updateEnabled = model.getComposeIsUpdateCheckEnabled();
                    Object rem14 = imp.rememberedValue();
                    if (rem14 == emptyMarker) {
                        rem14 = new StateFactory(17);
                        imp.updateRememberedValue(rem14);
                    }
                    ActionCallback onUpdateEnabledChanged = (ActionCallback) rem14;
                    String updateDesc = model.getComposeUpdateFrequency();
                    Object rem15 = imp.rememberedValue();
                    if (rem15 == emptyMarker) {
                        rem15 = new StateFactory(19);
                        imp.updateRememberedValue(rem15);
                    }
                    ActionCallback onUpdateFrequencyChanged = (ActionCallback) rem15;
                    Object rem16 = imp.rememberedValue();
                    if (rem16 == emptyMarker) {
                        rem16 = new ProviderSwitch(9);
                        imp.updateRememberedValue(rem16);
                    }
                    ContentSlot updateFrequencies = (ContentSlot) rem16;
                    // In this branch the stored int is a color source passed to
                    // ColorUtils.toColor, not a flag word.
                    long color = ColorUtils.toColor(changedBits);
                    Object rem17 = imp.rememberedValue();
                    if (rem17 == emptyMarker) {
                        rem17 = new ProviderSwitch(9);
                        imp.updateRememberedValue(rem17);
                    }
                    // The arguments are positional and must keep the exact order of
                    // SettingsContent2.content's parameters. The four trailing int constants are
                    // passed unchanged.
                    SettingsContent2.content(splitTunnelingEnabled, onSplitTunnelingChanged, split, loading, changeAppsLoading, autoStart, onAutoStartChanged, statusNotification, onStatusNotificationChanged, notificationSpeed, onNotificationSpeedChanged, bestProfileNotif, onBestProfileNotifChanged, coreLog, onCoreLogChanged, logLevel, onCoreLogLevelChanged, onCoreLogExport, automatic, onBestProfileChanged, bestProfileInterval, onBestProfileIntervalChanged, onlyConnected, onBestProfileOnlyConnectedChanged, adaptive, onAdaptiveTunnelChanged, updateEnabled, onUpdateEnabledChanged, updateDesc, onUpdateFrequencyChanged, updateFrequencies, state, color, (ContentSlot) rem17, hazeState, imp, 102239280, 819487110, 818089008, 3078);
                } else {
                    imp.skipToGroupEnd();
                }
                // Returns directly rather than breaking, with the same Unit result as the shared
                // return.
                return unit;
            }
            case 7: {
                ContentSlot onDismiss = (ContentSlot) slot0;
                HazeState hz = (HazeState) slot1;
                ComposeLambda dialogContent = (ComposeLambda) slot2;
                Composer c = (Composer) o;
                // o2 is unboxed and forwarded as-is without updateChangedFlags, while the stored
                // int goes in as the second argument.
                int changed = (Integer) o2;
                // The only branch that returns the callee's result instead of Unit.
                return GlassDialogKt.buildDialogContent(onDismiss, this.changedBits, hz, dialogContent, c, changed);
            }
            case 8: {
                DialogHost dialog = (DialogHost) slot0;
                Composer c = (Composer) o;
                Integer index = (Integer) o2;
                index.getClass();
                // As in case 3, flags come from the constant 1 and the stored int is passed to
                // render as data.
                int splitChanged = ComposerUtils.updateChangedFlags(1);
                DrawableResources.render(dialog, slot1, changedBits, this.slot2, c, splitChanged);
                break;
            }
            case 9: {
                ButtonHost button = (ButtonHost) slot0;
                ComposableFunction content = (ComposableFunction) slot2;
                Composer c = (Composer) o;
                Integer changed = (Integer) o2;
                changed.getClass();
                int updatedFlags = ComposerUtils.updateChangedFlags(changedBits | 1);
                // slot1 is never cast here; ButtonHost.bind receives it as an Object. The default
                // branch treats ContentHost the same way.
                button.bind(slot1, content, c, updatedFlags);
                break;
            }
            case 10: {
                ListHost listHost = (ListHost) slot0;
                ListItem listItem = (ListItem) slot1;
                ActionCallback callback = (ActionCallback) slot2;
                Composer c = (Composer) o;
                Integer changed = (Integer) o2;
                changed.intValue();
                int splitInt = ComposerUtils.updateChangedFlags(changedBits | 1);
                // Casts slot0 to ListHost, slot1 to ListItem and slot2 to ActionCallback before
                // the call, so these slots must hold those types.
                TimeoutKt.row(listHost, listItem, callback, c, splitInt);
                break;
            }
            // Runs for every caseIndex not matched above, including negative values and values
            // above 10.
            default: {
                ContentHost host = (ContentHost) slot0;
                ComposableFunction content = (ComposableFunction) slot2;
                Composer c = (Composer) o;
                Integer changed = (Integer) o2;
                changed.getClass();
                int updatedFlags = ComposerUtils.updateChangedFlags(changedBits | 1);
                host.bind(slot1, content, c, updatedFlags);
                break;
            }
        }
        return unit;
    }

    /**
     * General constructor that takes caseIndex from the caller; it is the only way to reach cases
     * 0, 1, 4, 5, 9, 10 or default.
     */
    public ComposableCalls(Object slot0, Object slot1, ComposeBlock slot2, int changedBits, int caseIndex) {
        this.caseIndex = caseIndex;
        this.slot0 = slot0;
        this.slot1 = slot1;
        this.slot2 = slot2;
        this.changedBits = changedBits;
    }

    /**
     * Builds case 7: an onDismiss slot, the haze state and the dialog body lambda, with the int
     * forwarded to buildDialogContent.
     */
    public ComposableCalls(ContentSlot slot0, int changedBits, HazeState slot1, ComposeLambda slot2) {
        this.caseIndex = 7;
        this.slot0 = slot0;
        this.changedBits = changedBits;
        this.slot1 = slot1;
        this.slot2 = slot2;
    }

    /**
     * Builds case 2, where slot2 must be a ComposableFunction that is later invoked with slot0 and
     * slot1.
     */
    public ComposableCalls(ComposableFunction slot2, Object slot0, Object slot1, int changedBits) {
        this.caseIndex = 2;
        this.slot2 = slot2;
        this.slot0 = slot0;
        this.slot1 = slot1;
        this.changedBits = changedBits;
    }

    /**
     * Builds case 3; only the last int is stored as changedBits and later passed to specEditor.
     */
    public ComposableCalls(ComposeModifier slot0, ModifierHolder slot1, ActionCallback slot2, int check, int changedBits) {
        this.caseIndex = 3;
        this.slot0 = slot0;
        this.slot1 = slot1;
        this.slot2 = slot2;
        this.changedBits = changedBits;
    }

    /**
     * Builds case 6; the int stored here is later turned into a color for the settings content.
     */
    public ComposableCalls(SettingsViewModel slot0, SettingsState slot1, int changedBits, HazeState slot2) {
        this.caseIndex = 6;
        this.slot0 = slot0;
        this.slot1 = slot1;
        this.changedBits = changedBits;
        this.slot2 = slot2;
    }
}
