/*
 * Column content for a server input step. It draws a host field and a port field. When showAuth is
 * set it also draws an auth key field, a row with a "Port Hopping" label and a themed switch, and
 * a section that animates in and out with the switch. The switch shows enabled as its checked
 * state and reports changes to onSubmit. The animated section receives contentColor, onCancel and
 * title. invoke follows the composer's changed-flag protocol and skips all drawing when the flags
 * allow it.
 */
package unnamed;

import flare.client.app.R;
import flare.client.app.ui.components.FlareComponentsKt;

public final class ServerInputStep implements ComposeFunction3 {
    public final String host;
    public final String hostLabel;
    public final ValueHandler onHostChange;
    public final String hostPlaceholder;
    public final long contentColor;
    public final String portValue;
    public final String portLabel;
    public final ValueHandler onPortChange;
    public final String portPlaceholder;
    public final boolean showAuth;
    public final String password;
    public final ValueHandler onPasswordChange;
    public final boolean enabled;
    public final ValueHandler onSubmit;
    public final ValueHandler onCancel;
    public final String title;

    public ServerInputStep(String host, String hostLabel, ValueHandler onHostChange, String hostPlaceholder, long contentColor, String portValue, String portLabel, ValueHandler onPortChange, String portPlaceholder, boolean showAuth, String password, ValueHandler onPasswordChange, boolean enabled, ValueHandler onSubmit, ValueHandler onCancel, String title) {
        this.host = host;
        this.hostLabel = hostLabel;
        this.onHostChange = onHostChange;
        this.hostPlaceholder = hostPlaceholder;
        this.contentColor = contentColor;
        this.portValue = portValue;
        this.portLabel = portLabel;
        this.onPortChange = onPortChange;
        this.portPlaceholder = portPlaceholder;
        this.showAuth = showAuth;
        this.password = password;
        this.onPasswordChange = onPasswordChange;
        this.enabled = enabled;
        this.onSubmit = onSubmit;
        this.onCancel = onCancel;
        this.title = title;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ColumnContentScope scope = (ColumnContentScope) obj;
        UiComposer composer = (UiComposer) obj2;
        int intValue = (Integer) obj3;
        scope.getClass();
        // When bits 2 and 4 (mask 6) are both clear, the caller did not say whether the scope
        // changed. So it is checked here and bit 4 is set if it changed, or bit 2 if it is the
        // same instance.
        if ((intValue & 6) == 0) {
            intValue |= ((UiComposerImpl) composer).changedInstance(scope) ? 4 : 2;
        }
        // Drawing may be skipped only when, among bits 1, 2 and 16, exactly 2 and 16 are set.
        // Flags 18 give 18 & 19 = 18 and allow a skip; flags 20 give 16 and force drawing.
        boolean shouldRender = (intValue & 19) != 18;
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        // When shouldExecute returns false, the whole body is skipped and the composer jumps to
        // the group end at the bottom.
        if (composerImpl.shouldExecute(intValue & 1, shouldRender)) {
            // Each field is marked as filled when its text is not blank, so a host of "   " counts
            // as empty.
            FlareComponentsKt.FlareWizardInputField_UtEsaPM(this.hostLabel, this.host, this.onHostChange, null, this.hostPlaceholder, !StringChecks.isBlank(this.host), 3, this.contentColor, Integer.valueOf(R.drawable.ic_port), composerImpl, 1572864, 8);
            ImeElement2 modifier = ImeElement2.INSTANCE;
            // A 20-unit spacer separates every pair of stacked elements in this column.
            ComposeFunctions.spacer(composerImpl, SizeModifiers.height(modifier, 20.0f));
            FlareComponentsKt.FlareWizardInputField_UtEsaPM(this.portLabel, this.portValue, this.onPortChange, null, this.portPlaceholder, !StringChecks.isBlank(this.portValue), 0, this.contentColor, Integer.valueOf(R.drawable.ic_language), composerImpl, 0, 72);
            if (this.showAuth) {
                // The two branches open replace groups with different keys and each closes its
                // group, so the composer can tell the auth content from the empty branch when
                // showAuth flips.
                composerImpl.startReplaceGroup(407198622);
                ComposeFunctions.spacer(composerImpl, SizeModifiers.height(modifier, 20.0f));
                String authKeyLabel = AppStrings.get().authKeyLabel();
                String str = this.password;
                boolean z = !StringChecks.isBlank(str);
                String authKeyHint = AppStrings.get().authKeyHint();
                FlareComponentsKt.FlareWizardInputField_UtEsaPM(authKeyLabel, str, this.onPasswordChange, null, authKeyHint, z, 0, this.contentColor, Integer.valueOf(R.drawable.ic_vpn_key), composerImpl, 0, 72);
                ComposeFunctions.spacer(composerImpl, SizeModifiers.height(modifier, 20.0f));
                ComposeModifier rowModifier = SizeModifiers.fillMaxWidth(modifier, 1.0f);
                // The row is emitted by hand: a row measure policy, the compound key hash, the
                // current locals and the materialized full-width modifier, all applied to the
                // node.
                LayoutPolicy policy = RowPolicies.rowMeasurePolicy(UiSupport.ROW_ARRANGEMENT, Alignments.ROW_ALIGNMENT, composerImpl, 54);
                int keyHash = Long.hashCode(composerImpl.compoundKeyHash);
                LocalValueMap locals = composerImpl.currentLocals();
                ComposeModifier materialized = ScreenComponents.materialize(composerImpl, rowModifier);
                UiNodeTypes.COMPANION.getClass();
                ComposeNodeFactory composeNodeFactory = ComposeNode.CONSTRUCTOR;
                composerImpl.startReusableNode();
                // While inserting, a new node is created from the factory; on later compositions
                // the existing node is reused instead.
                if (composerImpl.inserting) {
                    composerImpl.createNode(composeNodeFactory);
                } else {
                    composerImpl.useNode();
                }
                NodeUpdaters.set(composerImpl, ComposeNode.SET_MEASURE_POLICY, policy);
                NodeUpdaters.set(composerImpl, ComposeNode.SET_LOCALS, locals);
                Integer keyHashValue = keyHash;
                NodeUpdaters.set(composerImpl, ComposeNode.SET_KEY_HASH, keyHashValue);
                NodeUpdaters.update(composerImpl, ComposeNode.KEY_HASH_UPDATE);
                NodeUpdaters.set(composerImpl, ComposeNode.SET_MODIFIER, materialized);
                AppStrings.get().getClass();
                TextWeight labelWeight = TextWeights.LABEL;
                long fontSize = ComposeFunctions.sp(14);
                // The label text is fixed as "Port Hopping" at 14 sp with the label weight and the
                // theme's text color.
                TextLabels.text("Port Hopping", null, ((ThemeColors) composerImpl.consume(ThemeLocals.COLORS)).textColor, fontSize, null, labelWeight, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 12607488, 0, 261994);
                long j = this.contentColor;
                long mutedColor = ((ThemeColors) composerImpl.consume(ThemeLocals.COLORS)).mutedColor;
                // This color is the theme's subtle color at half alpha.
                long b = ColorSupport.withAlpha(((ThemeColors) composerImpl.consume(ThemeLocals.COLORS)).subtleColor, 0.5f);
                long j2 = ColorSupport.TRANSPARENT;
                long a = SchemeTokens.resolve(SwitchStyleTokens.CHECKED_ICON, composerImpl);
                long b2 = SchemeTokens.resolve(SwitchStyleTokens.UNCHECKED_BORDER, composerImpl);
                long b3 = SchemeTokens.resolve(SwitchStyleTokens.UNCHECKED_ICON, composerImpl);
                // Each disabled color is the token color at its disabled alpha, blended over the
                // scheme's surface color.
                long y = ColorBlending.compositeOver(ColorSupport.withAlpha(SchemeTokens.resolve(SwitchStyleTokens.DISABLED_CHECKED_THUMB, composerImpl), SwitchStyleTokens.DISABLED_CHECKED_THUMB_ALPHA), ((SchemeColors) composerImpl.consume(SchemeTokens.LOCAL_COLORS)).surface);
                long y2 = ColorBlending.compositeOver(ColorSupport.withAlpha(SchemeTokens.resolve(SwitchStyleTokens.DISABLED_CHECKED_TRACK, composerImpl), SwitchStyleTokens.DISABLED_TRACK_ALPHA), ((SchemeColors) composerImpl.consume(SchemeTokens.LOCAL_COLORS)).surface);
                long y3 = ColorBlending.compositeOver(ColorSupport.withAlpha(SchemeTokens.resolve(SwitchStyleTokens.DISABLED_CHECKED_ICON, composerImpl), SwitchStyleTokens.DISABLED_CHECKED_ICON_ALPHA), ((SchemeColors) composerImpl.consume(SchemeTokens.LOCAL_COLORS)).surface);
                long y4 = ColorBlending.compositeOver(ColorSupport.withAlpha(SchemeTokens.resolve(SwitchStyleTokens.DISABLED_UNCHECKED_THUMB, composerImpl), SwitchStyleTokens.DISABLED_UNCHECKED_THUMB_ALPHA), ((SchemeColors) composerImpl.consume(SchemeTokens.LOCAL_COLORS)).surface);
                long y5 = ColorBlending.compositeOver(ColorSupport.withAlpha(SchemeTokens.resolve(SwitchStyleTokens.DISABLED_UNCHECKED_TRACK, composerImpl), SwitchStyleTokens.DISABLED_TRACK_ALPHA), ((SchemeColors) composerImpl.consume(SchemeTokens.LOCAL_COLORS)).surface);
                long y6 = ColorBlending.compositeOver(ColorSupport.withAlpha(SchemeTokens.resolve(SwitchStyleTokens.DISABLED_UNCHECKED_BORDER, composerImpl), SwitchStyleTokens.DISABLED_TRACK_ALPHA), ((SchemeColors) composerImpl.consume(SchemeTokens.LOCAL_COLORS)).surface);
                long y7 = ColorBlending.compositeOver(ColorSupport.withAlpha(SchemeTokens.resolve(SwitchStyleTokens.DISABLED_UNCHECKED_ICON, composerImpl), SwitchStyleTokens.DISABLED_UNCHECKED_ICON_ALPHA), ((SchemeColors) composerImpl.consume(SchemeTokens.LOCAL_COLORS)).surface);
                // Collects the sixteen switch colors in the order the snapshot takes them: white
                // first, contentColor second, and transparent in the third and eleventh positions.
                TextStyleSnapshot textStyleSnapshot = new TextStyleSnapshot(ColorSupport.WHITE, j, j2, a, mutedColor, b, b2, b3, y, y2, j2, y3, y4, y5, y6, y7);
                boolean z2 = this.enabled;
                // The switch is checked while enabled is true, and onSubmit receives its changes.
                ToggleSwitches.toggle(z2, this.onSubmit, null, false, textStyleSnapshot, composerImpl, 0);
                // Closes the reusable row node opened before the label and the switch.
                composerImpl.end(true);
                // The section is visible while enabled is true. It enters by expanding plus fading
                // in and leaves by shrinking plus fading out. The scope's changed bits (intValue &
                // 14) are forwarded with it.
                VisibilityAnimations.animatedVisibility(scope, z2, null, Transitions.enterExpand(null, 15).combine(Transitions.enterFade(null, 3)), Transitions.exitShrink(null, 15).combine(Transitions.exitFade(null, 3)), null, ObjectUtils.composableLambda(-1349856689, new PortHoppingOptions(this.contentColor, this.onCancel, this.title), composerImpl), composerImpl, (intValue & 14) | 1600512, 18);
                // Closes the replace group opened for the auth branch.
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(411382816);
                composerImpl.end(false);
            }
        } else {
            // When nothing changed, the previously composed content for this group is kept as it
            // is.
            composerImpl.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }
}
