/*
 * Builds a panel and its rows as composables over a shared color holder. IconPanel fills in a
 * default modifier and defaultStyle, then hands its callback, wrapped as a composable lambda, to
 * Surface. Surface draws a shadowed, background-filled, padded, vertically scrolling column and
 * runs the content inside it. ToggleChip lays out one clickable row with an optional icon and a
 * weighted label. Each composable records change bits for its parameters and registers a restart
 * block that calls it again with the same arguments.
 */
package unnamed;

public abstract class SurfaceComponentsKt {
    /**
     * Default color holder used by IconPanel when bit 2 of its default mask is set. The two
     * Color.b(textColor, 0.38F) slots are derived from the same text color.
     */
    public static final ModifierHolder defaultStyle;

    static {
        ColorPalette palette = ThemeColors.scheme;
        long textColor;
        defaultStyle = new ModifierHolder(Color.d, textColor = Color.b, textColor, Color.b(textColor, 0.38F), Color.b(textColor, 0.38F));
    }

    public static final void Surface(ModifierHolder modifierHolder, ComposeModifier composeModifier, ComposableFunction composableFunction, Composer composer, int i) {
        ComposeModifier composeModifier2 = composeModifier;
        ComposerImpl composer2 = (ComposerImpl) composer;
        composer2.b0(-527864079);
        int i2;
        // Each parameter gets three bits of the change mask. When the caller left those bits zero,
        // the composer is asked whether the argument changed, setting 4, 32 or 256 for changed and
        // 2, 16 or 128 for unchanged.
        if ((i & 6) == 0) {
            i2 = (composer2.f(modifierHolder) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= composer2.f(composeModifier) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i2 |= composer2.h(composableFunction) ? 256 : 128;
        }
        // 147 keeps bit 0 and the three unchanged bits. The mask equals 146 only when all three
        // arguments are unchanged and bit 0 is clear; S then gets false, and when S returns false,
        // V runs instead of the body.
        if (composer2.S(i2 & 1, (i2 & 147) != 146)) {
            Alignment alignment = MenuTokens.verticalAlignment;
            RoundedShape shape = CornerShapes.rounded(4.0F);
            boolean clip;
            // Elevation 3 compares above 0, so clip is true and the modifier always gets the
            // ShadowElement before the background.
            if (DpUtils.compare(3.0F, 0.0F) > 0) {
                clip = true;
            } else {
                clip = false;
            }
            long shadowColor = DefaultShadowColor.VALUE;
            ComposeModifier b0 = ModifierUtils.verticalScroll(LayoutHelpers.padding(ModifierUtils.intrinsicWidth(Backgrounds.background(DpUtils.compare(3.0F, 0.0F) <= 0 && !clip ? composeModifier2 : composeModifier.then(new ShadowElement(shape, clip, shadowColor, shadowColor)),
                    modifierHolder.containerColor, Backgrounds.rectangle)), 0.0F, MenuTokens.verticalPadding, 1), ModifierUtils.rememberScroll(composer2));
            int i3 = i2 << 3 & 7168;
            ColumnMeasurePolicy a2 = ColumnPolicies.measurePolicy(LayoutHelpers.top, Alignments.start, composer2, 0);
            int hashCode = Long.hashCode(composer2.T);
            CompositionLocals l = composer2.l();
            ComposeModifier J = ModifierUtils.materialize(composer2, b0);
            ComposeNodeFactory composeNodeFactory = ComposeNode.constructor;
            // When composer2.S is set, the node factory is passed to k, and otherwise m0 is
            // called; either way, the setters below then write the policy, locals, key hash and
            // modifier.
            composer2.d0();
            if (composer2.S) {
                composer2.k(composeNodeFactory);
            } else {
                composer2.m0();
            }
            ComposeLayout.set(composer2, ComposeNode.setMeasurePolicy, a2);
            ComposeLayout.set(composer2, ComposeNode.setLocals, l);
            Integer integer = hashCode;
            ComposeLayout.set(composer2, ComposeNode.setKeyHash, integer);
            ComposeLayout.check(composer2, ComposeNode.checkReuse);
            ComposeLayout.set(composer2, ComposeNode.setModifier, J);
            // Moves the content's change bits into the lambda's second slot and marks its first
            // argument with 6. For a changed content (256), 256<<3 is 2048 and 2048>>6 is 32,
            // giving 38.
            Integer integer1 = i3 >> 6 & 112 | 6;
            composableFunction.invoke(ColumnContent.INSTANCE, composer2, integer1);
            composer2.p(true);
        } else {
            composer2.V();
        }
        // The block stored in the scope returned by t re-runs Surface with the same arguments and
        // flags.
        RestartScope scope = composer2.t();
        if (scope != null) {
            scope.block = new ComposableLambda(modifierHolder, composeModifier, composableFunction, i, 4);
        }
    }

    public static final void IconPanel(ComposeModifier composeModifier, ModifierHolder modifierHolder, ActionCallback actionCallback, Composer composer, int i, int i2) {
        ComposerImpl composer2 = (ComposerImpl) composer;
        composer2.b0(-625529233);
        int i5 = i2 & 1;
        int i3;
        // Bits 1 and 2 of i2 mark the modifier and holder as defaulted. A defaulted parameter is
        // flagged 6 or 48, so it is not checked for change.
        if (i5 != 0) {
            i3 = i | 6;
        } else {
            i3 = (composer2.f(composeModifier) ? 4 : 2) | i;
        }
        int i6 = i2 & 2;
        int i4 = (i6 != 0 ? i3 | 48 : i3 | (composer2.f(modifierHolder) ? 32 : 16)) | (composer2.h(actionCallback) ? 256 : 128);
        if (composer2.S(i4 & 1, (i4 & 147) != 146)) {
            if (i5 != 0) {
                composeModifier = Modifier.a;
            }
            if (i6 != 0) {
                modifierHolder = defaultStyle;
            }
            // Re-packs the mask for Surface: the holder bits move down to slot one, the modifier
            // bits move up to slot two, and 384 marks the content lambda. With the modifier
            // changed (4) and the holder changed (32), 4<<3 is 32 and 32>>3 is 4, so Surface gets
            // 420.
            Surface(modifierHolder, composeModifier, FlowUtils.composableLambda(-250345048, new MenuContentLambda(1, actionCallback, modifierHolder), composer2), composer2, i4 << 3 & 112 | (i4 >> 3 & 14 | 384));
        } else {
            composer2.V();
        }
        ComposeModifier composeModifier2 = composeModifier;
        ModifierHolder modifierHolder2 = modifierHolder;
        RestartScope scope = composer2.t();
        if (scope != null) {
            scope.block = new ComposableLambda(composeModifier2, modifierHolder2, actionCallback, i, i2);
        }
    }

    public static final void ToggleChip(String str, boolean z, ModifierHolder modifierHolder, ComposeModifier composeModifier, Function3 function3, ContentSlot contentSlot, Composer composer, int i) {
        ComposerImpl composer2 = (ComposerImpl) composer;
        composer2.b0(-2001167027);
        int i2;
        if ((i & 6) == 0) {
            i2 = (composer2.f(str) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= composer2.g(z) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i2 |= composer2.f(modifierHolder) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            i2 |= composer2.f(composeModifier) ? 2048 : 1024;
        }
        if ((i & 24576) == 0) {
            i2 |= composer2.h(function3) ? 16384 : 8192;
        }
        if ((i & 196608) == 0) {
            i2 |= composer2.h(contentSlot) ? 131072 : 65536;
        }
        // 74898 is the six unchanged bits 2, 16, 128, 1024, 8192 and 65536, and skipping follows
        // the same rule as in Surface.
        if (composer2.S(i2 & 1, (74899 & i2) != 74898)) {
            Alignment alignment = MenuTokens.verticalAlignment;
            float padding = MenuTokens.horizontalPadding;
            SpacedArrangement arrangement = new SpacedArrangement(padding, true, new AlignmentLambda(2));
            // The cached click handler is rebuilt only when z's bits show a change (32),
            // contentSlot's bits show a change (131072), or no value is stored yet. Otherwise the
            // earlier handler is reused.
            int i8 = ((i2 & 112) == 32 ? 1 : 0) | ((458752 & i2) == 131072 ? 1 : 0);
            Object P = composer2.P();
            if (i8 != 0 || P == ComposerDefaults.EMPTY) {
                P = new ClickHandler(z, contentSlot, 0);
                composer2.j0(P);
            }
            ComposeModifier rowModifier = LayoutHelpers.padding(SizeModifiers.fillMaxWidth(Clickables.clickable(composeModifier, z, str, (ContentSlot) P, 12), 1.0F).then(new SizeConstraints(112.0F, 48.0F, 280.0F, 48.0F, true)),
                    padding, 0.0F, 2);
            RowMeasurePolicy a = RowPolicies.measurePolicy(arrangement, alignment, composer2, 54);
            int hashCode = Long.hashCode(composer2.T);
            CompositionLocals l = composer2.l();
            ComposeModifier J = ModifierUtils.materialize(composer2, rowModifier);
            ComposeNodeFactory composeNodeFactory = ComposeNode.constructor;
            composer2.d0();
            if (composer2.S) {
                composer2.k(composeNodeFactory);
            } else {
                composer2.m0();
            }
            NodeSetter setMeasurePolicy = ComposeNode.setMeasurePolicy;
            ComposeLayout.set(composer2, setMeasurePolicy, a);
            NodeSetter setLocals = ComposeNode.setLocals;
            ComposeLayout.set(composer2, setLocals, l);
            Integer integer = hashCode;
            NodeSetter setKeyHash = ComposeNode.setKeyHash;
            ComposeLayout.set(composer2, setKeyHash, integer);
            NodeCheck checkReuse = ComposeNode.checkReuse;
            ComposeLayout.check(composer2, checkReuse);
            NodeSetter setModifier = ComposeNode.setModifier;
            ComposeLayout.set(composer2, setModifier, J);
            // A null icon still opens and closes an empty group under a key one below the icon
            // branch's key, so the two shapes keep distinct groups.
            if (function3 == null) {
                composer2.a0(-1597947094);
                composer2.p(false);
            } else {
                composer2.a0(-1597947093);
                float f3 = MenuTokens.iconPadding;
                ComposeModifier i9 = SizeModifiers.padding(Modifier.a, f3, 0.0F, f3, f3, 2);
                MeasurePolicy measure = BoxPolicies.measurePolicy(Alignments.topStart, false);
                int hashCode2 = Long.hashCode(composer2.T);
                CompositionLocals l2 = composer2.l();
                ComposeModifier J2 = ModifierUtils.materialize(composer2, i9);
                composer2.d0();
                if (composer2.S) {
                    composer2.k(composeNodeFactory);
                } else {
                    composer2.m0();
                }
                ComposeLayout.set(composer2, setMeasurePolicy, measure);
                ComposeLayout.set(composer2, setLocals, l2);
                NodeUpdates.setKeyHash(hashCode2, composer2, setKeyHash, composer2, checkReuse);
                ComposeLayout.set(composer2, setModifier, J2);
                // Icon and label colors both switch on z between the holder's enabled and disabled
                // values.
                long j = z ? modifierHolder.iconColor : modifierHolder.disabledIconColor;
                function3.invoke(new Color(j), composer2, 0);
                composer2.p(true);
                composer2.p(false);
            }
            long j2 = z ? modifierHolder.textColor : modifierHolder.disabledTextColor;
            int textAlign = MenuTokens.textAlign;
            long fontSize = MenuTokens.fontSize;
            FontWeight fontWeight = MenuTokens.fontWeight;
            long lineHeight = MenuTokens.lineHeight;
            long letterSpacing = MenuTokens.letterSpacing;
            TextStyle style = new TextStyle(j2, fontSize, fontWeight, null, letterSpacing, textAlign, lineHeight, 16613240);
            // The label takes a LayoutWeight of 1, and its change bits come straight from bits 1
            // to 3 of the chip mask.
            ModifierUtils.text(str, new LayoutWeight(1.0F, true), style, 0, false, 1, 0, composer2, (i2 & 14) | 1572864, 952);
            composer2.p(true);
        } else {
            composer2.V();
        }
        RestartScope scope = composer2.t();
        if (scope != null) {
            scope.block = new ItemRestartLambda(str, z, modifierHolder, composeModifier, function3, contentSlot, i);
        }
    }
}
