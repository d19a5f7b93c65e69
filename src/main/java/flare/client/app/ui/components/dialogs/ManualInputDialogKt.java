/*
 * Renders a dialog for typing a value by hand. ManualInputDialog tracks argument changes, then
 * hands GlassDialog a composable lambda built from an InputChangeHandler that carries the title,
 * fonts, colour, current value, placeholder and callbacks. dialogContent, reached publicly through
 * manualInputDialogContent, lays out a column with the title, a subtitle from AppStrings, a
 * bordered input box holding a placeholder and a text field, and a row with browse and confirm
 * buttons. No text is stored here: the field shows the value argument, reports edits through
 * onValueChange, and confirm wraps onConfirm with the current value in a remembered ValueCallback.
 */
package flare.client.app.ui.components.dialogs;

import dev.chrisbanes.haze.HazeState;

import flare.client.app.R;

import unnamed.ActionCallback;
import unnamed.Alignment2;
import unnamed.Alignments;
import unnamed.Background;
import unnamed.BaseFontFamily;
import unnamed.BasicText;
import unnamed.BasicTextField;
import unnamed.Border;
import unnamed.BoxMeasurePolicy;
import unnamed.ColorScheme;
import unnamed.ColorUtils;
import unnamed.ColorValues;
import unnamed.ColumnLayout;
import unnamed.ColumnMeasurePolicy;
import unnamed.ComposeHelpers;
import unnamed.ComposeModifier;
import unnamed.ComposeNode;
import unnamed.ComposeNodeFactory;
import unnamed.ComposeNodeHolder;
import unnamed.ComposeSetter;
import unnamed.Composer;
import unnamed.ComposerImpl;
import unnamed.ComposerUtils;
import unnamed.CompositionLocal;
import unnamed.ContentSlot;
import unnamed.CornerRadii;
import unnamed.EdgeInsets;
import unnamed.EmptyMarker;
import unnamed.FillModifiers;
import unnamed.FlowUtils;
import unnamed.FontFamilies;
import unnamed.FontFamily;
import unnamed.InputChangeHandler;
import unnamed.InteractionTracker;
import unnamed.IntrinsicMeasurePolicy;
import unnamed.LayoutModifiers;
import unnamed.LocalContentColor;
import unnamed.ModifierCompanion;
import unnamed.NodeBlock;
import unnamed.Paddings;
import unnamed.PersistentHashMap;
import unnamed.RememberedValues;
import unnamed.RestartScope;
import unnamed.ResultUtils;
import unnamed.RippleIndication;
import unnamed.RowLayout;
import unnamed.RowMeasurePolicy;
import unnamed.SizeModifiers;
import unnamed.AppStrings;
import unnamed.TextCursorColor;
import unnamed.TextStyle;
import unnamed.TextUnits;
import unnamed.Unit;
import unnamed.ValueCallback;

/**
 * Holds only static composable functions and keeps no fields.
 */
public final class ManualInputDialogKt {
    /**
     * Every parameter except hazeState must be non-null, enforced by the getClass() calls below.
     * defaults is a mask of parameters left to their default, and only bit 0x200 is read from it.
     */
    public static final void ManualInputDialog(ContentSlot onDismiss, String title, String placeholder, String hint,
            ContentSlot onBrowse, ActionCallback onConfirm, int color, String value, ActionCallback onValueChange,
            HazeState hazeState, Composer composer, int changed, int defaults) {
        int dirty = changed;
        onDismiss.getClass();
        title.getClass();
        placeholder.getClass();
        hint.getClass();
        onBrowse.getClass();
        onConfirm.getClass();
        value.getClass();
        onValueChange.getClass();
        ComposerImpl impl = (ComposerImpl) composer;
        // Opened here and closed by endRestartGroup on both the executing and the skipping path.
        impl.startRestartGroup(494499725);
        // Each slot is three bits wide from bit 1 in argument order; where the caller passed zero,
        // the composer's answer is written as 4 for changed or 2 for the same. hint has no check,
        // so its slot bits 10-12 come only from changed.
        if ((changed & 6) == 0) {
            dirty = (impl.changedInstance(onDismiss) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= impl.changed(title) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= impl.changed(placeholder) ? 256 : 128;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= impl.changedInstance(onBrowse) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= impl.changedInstance(onConfirm) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= impl.changedInt(color) ? 1048576 : 524288;
        }
        if ((0xc00000 & changed) == 0) {
            dirty |= impl.changed(value) ? 8388608 : 4194304;
        }
        if ((0x6000000 & changed) == 0) {
            dirty |= impl.changedInstance(onValueChange) ? 67108864 : 33554432;
        }
        // Bit 0x200 of the defaults mask means the haze state was not supplied.
        int hazeDefault = defaults & 0x200;
        HazeState currentHaze;
        // A defaulted haze state gets 0x30000000 in its slot, which sets bit 28, the bit the skip
        // test expects, so a missing argument never by itself makes the body run.
        if (hazeDefault != 0) {
            dirty |= 0x30000000;
            currentHaze = hazeState;
        } else if ((0x30000000 & changed) == 0) {
            currentHaze = hazeState;
            dirty |= impl.changed(hazeState) ? 536870912 : 268435456;
        } else {
            currentHaze = hazeState;
        }
        // The mask covers bit 0 and the 2-bit of every slot except hint's (bit 10); the body is
        // skipped only when each covered slot reads unchanged and bit 0 is clear. Example: a new
        // value puts 8388608 in its slot instead of 4194304, bit 22 is clear, and the body runs.
        if (impl.shouldExecute(dirty & 1, (0x12492093 & dirty) != 306782354)) {
            // The null default is applied only in the executing branch, so GlassDialog receives
            // null whenever the caller left the haze state out.
            if (hazeDefault != 0) {
                currentHaze = null;
            }
            FontFamily mediumFont = FontFamilies.of(Border.font(R.font.geologica_medium, null, 14));
            FontFamily regularFont = FontFamilies.of(Border.font(R.font.geologica_regular, null, 14));
            // The dialog body is a composable lambda with key 124042019 wrapping an
            // InputChangeHandler. The flags pass onDismiss's slot (dirty & 0xe) and move
            // hazeState's slot bits 28-30 down to 7-9 through dirty >> 21 & 0x380, matching its
            // third-argument position in GlassDialog.
            GlassDialogKt.GlassDialog(onDismiss, 340, currentHaze,
                    FlowUtils.composableLambda(124042019, new InputChangeHandler(title, mediumFont, regularFont, color,
                            value, placeholder, onValueChange, onBrowse, onConfirm), impl), impl,
                    dirty & 0xe | 0xc30 | dirty >> 21 & 0x380, 0);
        } else {
            impl.skipToGroupEnd();
        }
        RestartScope scope = impl.endRestartGroup();
        if (scope != null) {
            // Captures the possibly nulled haze state; because defaults travels with it, a restart
            // applies the same default again.
            HazeState restartHaze = currentHaze;
            scope.updateBlock = (restartComposer, restartChanged) -> restartManualInputDialog(onDismiss, title,
                    placeholder, hint, onBrowse, onConfirm, color, value, onValueChange, restartHaze, changed,
                    defaults, (Composer) restartComposer, (Integer) restartChanged);
        }
    }

    /**
     * Draws the dialog body. Only the low two bits of changed matter here: the body runs unless
     * they equal 2, and bit 0 goes to shouldExecute. titleFont styles the title and both button
     * labels, and bodyFont the subtitle, placeholder and typed text.
     */
    private static final Unit dialogContent(String title, BaseFontFamily titleFont, BaseFontFamily bodyFont,
            int color, String value, String placeholder, ActionCallback onValueChange, ContentSlot onBrowse,
            ActionCallback onConfirm, Composer composer, int changed) {
        boolean shouldRun = (changed & 3) != 2;
        int forceFlag = changed & 1;
        ComposerImpl impl = (ComposerImpl) composer;
        if (impl.shouldExecute(forceFlag, shouldRun)) {
            ModifierCompanion modifier = ModifierCompanion.INSTANCE;
            // Column with a padding of 16, children stacked from the start edge.
            ComposeModifier columnModifier = Paddings.padding(SizeModifiers.fillMaxWidth(modifier, 1.0F), 16.0F);
            ColumnMeasurePolicy columnPolicy = ColumnLayout.measurePolicy(Paddings.verticalArrangement,
                    Alignments.start, impl, 0);
            int columnKeyHash = Long.hashCode(impl.compoundKeyHash);
            PersistentHashMap columnLocalMap = impl.currentLocalMap();
            ComposeModifier columnMaterialized = LayoutModifiers.materialize(impl, columnModifier);
            ComposeNodeHolder.companion.getClass();
            ComposeNodeFactory factory = ComposeNode.constructor;
            impl.startReusableNode();
            // Each node here is created on first insertion and reused afterwards, then configured
            // by the same four setters in the same order.
            if (impl.inserting) {
                impl.createNode(factory);
            } else {
                impl.useNode();
            }
            ComposeSetter setMeasurePolicy = ComposeNode.setMeasurePolicy;
            ResultUtils.set(impl, setMeasurePolicy, columnPolicy);
            ComposeSetter setLocalMap = ComposeNode.setLocalMap;
            ResultUtils.set(impl, setLocalMap, columnLocalMap);
            Integer boxedKeyHash = columnKeyHash;
            ComposeSetter setKeyHash = ComposeNode.setKeyHash;
            ResultUtils.set(impl, setKeyHash, boxedKeyHash);
            NodeBlock keyHashBlock = ComposeNode.keyHashBlock;
            ResultUtils.setBlock(impl, keyHashBlock);
            ComposeSetter setModifier = ComposeNode.setModifier;
            ResultUtils.set(impl, setModifier, columnMaterialized);
            CompositionLocal colorsLocal = LocalContentColor.scheme;
            long titleColor = ((ColorScheme) impl.consume(colorsLocal)).textPrimary;
            long titleSize = TextUnits.sp(18);
            // Title at 18sp with 16 of single-side padding.
            BasicText.text(title, Paddings.paddingSides(modifier, 0.0F, 0.0F, 0.0F, 16.0F, 7), titleColor, titleSize,
                    null, titleFont, 0L, null, 0L, 0, false, 0, 0, null, impl, 24624, 0, 261992);
            // The subtitle is fetched from AppStrings.get() on every executed pass and drawn at
            // 12sp with 8 of single-side padding.
            String subtitle = AppStrings.get().inputSubtitle();
            long subtitleColor = ((ColorScheme) impl.consume(colorsLocal)).textSecondary;
            long subtitleSize = TextUnits.sp(12);
            BasicText.text(subtitle, Paddings.paddingSides(modifier, 0.0F, 0.0F, 0.0F, 8.0F, 7), subtitleColor,
                    subtitleSize, null, bodyFont, 0L, null, 0L, 0, false, 0, 0, null, impl, 24624, 0, 261992);
            // Input box: full width with a minimum height of 48 and NaN as the upper bound, a
            // background of color at 0.05 alpha and a 1-unit border in full color, both with
            // 12-unit rounded corners, then inner padding of 16 and 12 applied inside the border.
            ComposeModifier inputModifier = Paddings.paddingSymmetric(Background.border(Border.background(
                    SizeModifiers.heightIn(SizeModifiers.fillMaxWidth(modifier, 1.0F), 48.0F, Float.NaN),
                    ColorValues.withAlpha(ColorUtils.color(color), 0.05F), CornerRadii.rounded(12.0F)),
                    1.0F, ColorUtils.color(color), CornerRadii.rounded(12.0F)), 16.0F, 12.0F);
            // The box aligns children at top-start, so the placeholder and the text field overlap
            // in the same corner.
            IntrinsicMeasurePolicy inputPolicy = BoxMeasurePolicy.of(Alignments.topStart, false);
            int inputKeyHash = Long.hashCode(impl.compoundKeyHash);
            PersistentHashMap inputLocalMap = impl.currentLocalMap();
            ComposeModifier inputMaterialized = LayoutModifiers.materialize(impl, inputModifier);
            impl.startReusableNode();
            if (impl.inserting) {
                impl.createNode(factory);
            } else {
                impl.useNode();
            }
            ResultUtils.set(impl, setMeasurePolicy, inputPolicy);
            ResultUtils.set(impl, setLocalMap, inputLocalMap);
            ComposeHelpers.applyKeyHash(inputKeyHash, impl, setKeyHash, impl, keyHashBlock);
            ResultUtils.set(impl, setModifier, inputMaterialized);
            // Placeholder text while the field is empty.
            if (value.length() == 0) {
                // A value of length 0 shows the placeholder; a non-empty value opens an empty
                // replace group with a different key, which keeps the group structure balanced.
                impl.startReplaceGroup(702068046);
                BasicText.text(placeholder, null, ((ColorScheme) impl.consume(colorsLocal)).textSecondary,
                        TextUnits.sp(14), null, bodyFont, 0L, null, 0L, 0, false, 0, 0, null, impl, 24576, 0,
                        261994);
                impl.end(false);
            } else {
                impl.startReplaceGroup(702295803);
                impl.end(false);
            }
            // Typed text uses the primary text colour at 14sp in bodyFont, and the cursor is drawn
            // in color.
            TextStyle inputStyle = new TextStyle(((ColorScheme) impl.consume(colorsLocal)).textPrimary,
                    TextUnits.sp(14), null, bodyFont, 0L, 0, 0L, 16777180);
            TextCursorColor cursorColor = new TextCursorColor(ColorUtils.color(color));
            // The field is given value and onValueChange directly, so it shows whatever value the
            // caller passes on the next pass.
            BasicTextField.textField(value, onValueChange, SizeModifiers.fillMaxWidth(modifier, 1.0F), false,
                    inputStyle, null, null, false, 0, 0, null, null, cursorColor, null, impl, 384, 0, 49112);
            // Closes the input box before the spacer and the button row are added to the column.
            impl.end(true);
            TextUnits.spacer(impl, SizeModifiers.height(modifier, 16.0F));
            ComposeModifier buttonRowModifier = SizeModifiers.fillMaxWidth(modifier, 1.0F);
            RowMeasurePolicy buttonRowPolicy = RowLayout.measurePolicy(Paddings.horizontalArrangement,
                    Alignments.top, impl, 0);
            int buttonRowKeyHash = Long.hashCode(impl.compoundKeyHash);
            PersistentHashMap buttonRowLocalMap = impl.currentLocalMap();
            ComposeModifier buttonRowMaterialized = LayoutModifiers.materialize(impl, buttonRowModifier);
            impl.startReusableNode();
            if (impl.inserting) {
                impl.createNode(factory);
            } else {
                impl.useNode();
            }
            ResultUtils.set(impl, setMeasurePolicy, buttonRowPolicy);
            ResultUtils.set(impl, setLocalMap, buttonRowLocalMap);
            ComposeHelpers.applyKeyHash(buttonRowKeyHash, impl, setKeyHash, impl, keyHashBlock);
            ResultUtils.set(impl, setModifier, buttonRowMaterialized);
            // Browse button: weight 1.0F, height 48, centred label from AppStrings, clicking runs
            // onBrowse with a ripple in the secondary text colour.
            ComposeModifier browseModifier = SizeModifiers.height(FillModifiers.weight(modifier, 1.0F), 48.0F);
            Object rememberedInteraction = impl.rememberedValue();
            EmptyMarker empty = RememberedValues.EMPTY;
            ComposeModifier browseClickable = ColorUtils.clickable(browseModifier,
                    (InteractionTracker) (rememberedInteraction == empty
                            ? ComposeHelpers.rememberInteraction(impl) : rememberedInteraction),
                    EdgeInsets.ripple(0.0F, 2, ((ColorScheme) impl.consume(colorsLocal)).textSecondary, true), false,
                    null, onBrowse, 28);
            Alignment2 center = Alignments.center;
            IntrinsicMeasurePolicy browsePolicy = BoxMeasurePolicy.of(center, false);
            int browseKeyHash = Long.hashCode(impl.compoundKeyHash);
            PersistentHashMap browseLocalMap = impl.currentLocalMap();
            ComposeModifier browseMaterialized = LayoutModifiers.materialize(impl, browseClickable);
            impl.startReusableNode();
            if (impl.inserting) {
                impl.createNode(factory);
            } else {
                impl.useNode();
            }
            ResultUtils.set(impl, setMeasurePolicy, browsePolicy);
            ResultUtils.set(impl, setLocalMap, browseLocalMap);
            ComposeHelpers.applyKeyHash(browseKeyHash, impl, setKeyHash, impl, keyHashBlock);
            ResultUtils.set(impl, setModifier, browseMaterialized);
            BasicText.text(AppStrings.get().secondaryButtonLabel(), null,
                    ((ColorScheme) impl.consume(colorsLocal)).textSecondary, TextUnits.sp(14), null, titleFont, 0L,
                    null, 0L, 0, false, 0, 0, null, impl, 24576, 0, 261994);
            impl.end(true);
            // A 20-unit spacer between the two equally weighted buttons.
            TextUnits.spacer(impl, SizeModifiers.width(modifier, 20.0F));
            ComposeModifier confirmModifier = SizeModifiers.height(FillModifiers.weight(modifier, 1.0F), 48.0F);
            // The confirm button has its own remembered tracker; EMPTY in the slot means none is
            // stored yet.
            Object rememberedConfirmInteraction = impl.rememberedValue();
            InteractionTracker confirmInteraction = (InteractionTracker) (rememberedConfirmInteraction == empty
                    ? ComposeHelpers.rememberInteraction(impl) : rememberedConfirmInteraction);
            // The confirm ripple uses color, matching the confirm label.
            RippleIndication confirmRipple = EdgeInsets.ripple(0.0F, 2, ColorUtils.color(color), true);
            // Rebuild the confirm action only when the callback or the entered text changed.
            boolean inputsChanged = impl.changed(onConfirm) | impl.changed(value);
            // The bitwise | above makes both changed calls run on every pass, so the composer sees
            // the same checks in the same order. The ValueCallback is built from onConfirm and the
            // value at that moment, so rebuilding it on a value change keeps the confirm action
            // tied to the current text.
            Object confirmAction = impl.rememberedValue();
            if (inputsChanged || confirmAction == empty) {
                confirmAction = new ValueCallback(onConfirm, value, 3);
                impl.updateRememberedValue(confirmAction);
            }
            // Confirm button: weight 1.0F, height 48, centred label in color; clicking runs the
            // remembered action rather than onConfirm directly.
            ComposeModifier confirmClickable = ColorUtils.clickable(confirmModifier, confirmInteraction, confirmRipple,
                    false, null, (ContentSlot) confirmAction, 28);
            IntrinsicMeasurePolicy confirmPolicy = BoxMeasurePolicy.of(center, false);
            int confirmKeyHash = Long.hashCode(impl.compoundKeyHash);
            PersistentHashMap confirmLocalMap = impl.currentLocalMap();
            ComposeModifier confirmMaterialized = LayoutModifiers.materialize(impl, confirmClickable);
            impl.startReusableNode();
            if (impl.inserting) {
                impl.createNode(factory);
            } else {
                impl.useNode();
            }
            ResultUtils.set(impl, setMeasurePolicy, confirmPolicy);
            ResultUtils.set(impl, setLocalMap, confirmLocalMap);
            ComposeHelpers.applyKeyHash(confirmKeyHash, impl, setKeyHash, impl, keyHashBlock);
            ResultUtils.set(impl, setModifier, confirmMaterialized);
            BasicText.text(AppStrings.get().confirmButtonLabel(), null, ColorUtils.color(color), TextUnits.sp(14), null,
                    titleFont, 0L, null, 0L, 0, false, 0, 0, null, impl, 24576, 0, 261994);
            // Closes the confirm box, the button row and the outer column, in that order.
            impl.end(true);
            impl.end(true);
            impl.end(true);
        } else {
            // Skipped passes leave the previously emitted nodes in place.
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Passes text to callback and returns Unit; invokeWithInput is its public entry point.
     */
    private static final Unit manualInputDialogContentLambdaHelper(ActionCallback callback, String text) {
        callback.invoke(text);
        return Unit.INSTANCE;
    }

    /**
     * Restart path: reruns ManualInputDialog with the captured arguments, changed with bit 0 set
     * through updateChangedFlags, and the original defaults mask.
     */
    private static final Unit ManualInputDialogLambda(ContentSlot onDismiss, String title, String placeholder,
            String hint, ContentSlot onBrowse, ActionCallback onConfirm, int color, String value,
            ActionCallback onValueChange, HazeState hazeState, int changed, int defaults, Composer composer,
            int restartChanged) {
        ManualInputDialog(onDismiss, title, placeholder, hint, onBrowse, onConfirm, color, value, onValueChange,
                hazeState, composer, ComposerUtils.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    public static Unit invokeWithInput(ActionCallback callback, String text) {
        return manualInputDialogContentLambdaHelper(callback, text);
    }

    public static Unit restartManualInputDialog(ContentSlot onDismiss, String title, String placeholder, String hint,
            ContentSlot onBrowse, ActionCallback onConfirm, int color, String value, ActionCallback onValueChange,
            HazeState hazeState, int changed, int defaults, Composer composer, int restartChanged) {
        return ManualInputDialogLambda(onDismiss, title, placeholder, hint, onBrowse, onConfirm, color, value,
                onValueChange, hazeState, changed, defaults, composer, restartChanged);
    }

    /**
     * Public forwarder to dialogContent; its parameters follow the same order as the values given
     * to InputChangeHandler in ManualInputDialog.
     */
    public static Unit manualInputDialogContent(String title, FontFamily titleFont, FontFamily bodyFont, int color,
            String value, String placeholder, ActionCallback onValueChange, ContentSlot onBrowse,
            ActionCallback onConfirm, Composer composer, int changed) {
        return dialogContent(title, titleFont, bodyFont, color, value, placeholder, onValueChange, onBrowse,
                onConfirm, composer, changed);
    }
}
