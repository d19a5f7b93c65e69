/*
 * Builds the body of a glass-style dialog: a padded full-width column holding a header row (title
 * and an optional close icon), a description, and a button row with an optional secondary button
 * and an accent-filled primary button. GlassDialogContent first folds each argument's change state
 * into a flags word, then either emits that node tree or skips to the group end. Each layout node
 * is opened with startReusableNode, configured through the shared setters and closed with
 * end(true), so opens and closes must stay paired in the order shown. After the restart group
 * ends, a block is registered that reruns the function through restartGlassDialogContent and
 * GlassDialogContentLambda with the same arguments.
 */
package flare.client.app.ui.components.dialogs;

import flare.client.app.R;

import unnamed.Alignment2;
import unnamed.Alignments;
import unnamed.BasicText;
import unnamed.Border;
import unnamed.BoxMeasurePolicy;
import unnamed.ColorFilter;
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
import unnamed.DrawableResources;
import unnamed.EdgeInsets;
import unnamed.EmptyMarker;
import unnamed.FillModifiers;
import unnamed.FontFamilies;
import unnamed.FontFamily;
import unnamed.HorizontalArrangement;
import unnamed.IconImage;
import unnamed.InteractionTracker;
import unnamed.IntrinsicMeasurePolicy;
import unnamed.LayoutModifiers;
import unnamed.LocalContentColor;
import unnamed.ModifierCompanion;
import unnamed.NodeBlock;
import unnamed.Paddings;
import unnamed.Painter;
import unnamed.PersistentHashMap;
import unnamed.RememberedValues;
import unnamed.RestartScope;
import unnamed.ResultUtils;
import unnamed.RowLayout;
import unnamed.RowMeasurePolicy;
import unnamed.SizeModifiers;
import unnamed.TextUnits;
import unnamed.Unit;
import unnamed.VerticalAlignment;

/**
 * Holds only static composable functions and keeps no state of its own.
 */
public final class GlassDialogContentKt {
    /**
     * Emits the dialog content into composer. title, description, settingsHint and onCancel must
     * be non-null; warning, onGoToSettings and onClose may be null and only decide which optional
     * parts appear. changed carries the caller's change bits, three bits per parameter in argument
     * order starting at bit 1, and its bit 0 is what reaches shouldExecute as the first argument.
     */
    public static final void GlassDialogContent(String title, String description, String warning, String settingsHint,
            ContentSlot onGoToSettings, ContentSlot onCancel, ContentSlot onClose, int accentColor, int fontSize,
            Composer composer, int changed) {
        // dirty starts as the caller's bits and gains the composer's own answer for every slot the
        // caller left at zero.
        int dirty = changed;
        Alignment2 center = Alignments.center;
        // getClass() on a null reference throws NullPointerException, so these calls reject a null
        // required argument before any group is opened.
        title.getClass();
        description.getClass();
        settingsHint.getClass();
        onCancel.getClass();
        ComposerImpl impl = (ComposerImpl) composer;
        // Opened here and closed by endRestartGroup below; both the executing and the skipping
        // branch reach that call, which keeps the group balanced.
        impl.startRestartGroup(-2094382769);
        // When the caller left a parameter's two slot bits at zero, the composer is asked whether
        // the value differs from the last pass: 4 in the slot means changed, 2 means the same.
        // Example: a new title sets bit 2 in slot bits 1-2, an equal title sets bit 1.
        if ((changed & 6) == 0) {
            dirty = (impl.changed(title) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= impl.changed(description) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= impl.changed(warning) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= impl.changed(settingsHint) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            // Callbacks are compared with changedInstance rather than changed.
            dirty |= impl.changedInstance(onGoToSettings) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= impl.changedInstance(onCancel) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= impl.changedInstance(onClose) ? 1048576 : 524288;
        }
        // accentColor fills the eighth slot, bits 22-23; fontSize gets no slot. The skip test
        // masks bit 0 plus the 2-bit of each of the eight slots and skips only when every slot
        // reads 2 and bit 0 is clear. Example: a changed description puts 32 in its slot, bit 4 is
        // missing from the masked value, and the body runs.
        int flags = (0xc00000 & changed) == 0 ? dirty | (impl.changedInt(accentColor) ? 8388608 : 4194304) : dirty;
        // Skip the body when none of the tracked arguments changed.
        if (impl.shouldExecute(flags & 1, (flags & 0x492493) != 4793490)) {
            // Both font families are rebuilt from the medium and regular font resources on every
            // executed pass.
            FontFamily mediumFont = FontFamilies.of(Border.font(R.font.geologica_medium, null, 14));
            FontFamily regularFont = FontFamilies.of(Border.font(R.font.geologica_regular, null, 14));
            ModifierCompanion modifier = ModifierCompanion.INSTANCE;
            // Outer column: full width with a padding of 20, children stacked top to bottom from
            // the start edge.
            ComposeModifier columnModifier = Paddings.padding(SizeModifiers.fillMaxWidth(modifier, 1.0F), 20.0F);
            ColumnMeasurePolicy columnPolicy = ColumnLayout.measurePolicy(Paddings.verticalArrangement,
                    Alignments.start, impl, 0);
            // Key hash, local map and materialized modifier are read from the composer's current
            // position and then pushed into the node through the setters once it exists.
            int columnKeyHash = Long.hashCode(impl.compoundKeyHash);
            PersistentHashMap columnLocalMap = impl.currentLocalMap();
            ComposeModifier columnMaterialized = LayoutModifiers.materialize(impl, columnModifier);
            ComposeNodeHolder.companion.getClass();
            ComposeNodeFactory factory = ComposeNode.constructor;
            impl.startReusableNode();
            // While inserting, a fresh node is built from the shared factory; on later passes the
            // existing node at this position is reused instead.
            if (impl.inserting) {
                impl.createNode(factory);
            } else {
                impl.useNode();
            }
            ComposeSetter setMeasurePolicy = ComposeNode.setMeasurePolicy;
            // The setters run in a fixed order (measure policy, local map, key hash, modifier);
            // every node below repeats that order, with applyKeyHash standing in for the key-hash
            // pair.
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
            // Header row: full width, padding of 16 on a single side, children centred vertically.
            ComposeModifier headerModifier = Paddings.paddingSides(SizeModifiers.fillMaxWidth(modifier, 1.0F), 0.0F,
                    0.0F, 0.0F, 16.0F, 7);
            VerticalAlignment centerVertically = Alignments.centerVertically;
            HorizontalArrangement horizontalArrangement = Paddings.horizontalArrangement;
            RowMeasurePolicy headerPolicy = RowLayout.measurePolicy(horizontalArrangement, centerVertically, impl, 48);
            int headerKeyHash = Long.hashCode(impl.compoundKeyHash);
            PersistentHashMap headerLocalMap = impl.currentLocalMap();
            ComposeModifier headerMaterialized = LayoutModifiers.materialize(impl, headerModifier);
            impl.startReusableNode();
            if (impl.inserting) {
                impl.createNode(factory);
            } else {
                impl.useNode();
            }
            ResultUtils.set(impl, setMeasurePolicy, headerPolicy);
            ResultUtils.set(impl, setLocalMap, headerLocalMap);
            ComposeHelpers.applyKeyHash(headerKeyHash, impl, setKeyHash, impl, keyHashBlock);
            ResultUtils.set(impl, setModifier, headerMaterialized);
            CompositionLocal colorsLocal = LocalContentColor.scheme;
            long titleColor = ((ColorScheme) impl.consume(colorsLocal)).textPrimary;
            long titleSize = TextUnits.sp(20);
            // The title gets weight 1.0F, so it takes the row's spare width and the close icon,
            // when present, sits after it. flags & 0xe hands the title's own slot bits to the text
            // call as its first-parameter bits.
            BasicText.text(title, FillModifiers.weight(modifier, 1.0F), titleColor, titleSize, null, mediumFont, 0L,
                    null, 0L, 0, false, 0, 0, null, impl, flags & 0xe | 0x6000, 0, 261992);
            EmptyMarker empty = RememberedValues.EMPTY;
            // onClose alone decides whether the close icon exists. The two branches open replace
            // groups with different keys so the composer can tell them apart, and the empty branch
            // still opens and closes its group so the group sequence stays balanced.
            if (onClose != null) {
                impl.startReplaceGroup(-128920560);
                Painter closePainter = DrawableResources.painter(R.drawable.ic_close, impl, 0);
                long iconColor = ((ColorScheme) impl.consume(colorsLocal)).textSecondary;
                ColorFilter tint = new ColorFilter(iconColor, 5);
                // A 24-unit square with 2 of padding; the ripple passed to clickable also uses 24.
                ComposeModifier iconModifier = Paddings.padding(SizeModifiers.size(modifier, 24.0F), 2.0F);
                // The interaction tracker comes from the remembered slot; only when the slot holds
                // the EMPTY marker is one obtained from rememberInteraction.
                Object rememberedInteraction = impl.rememberedValue();
                IconImage.icon(closePainter, "Close",
                        ColorUtils.clickable(iconModifier,
                                (InteractionTracker) (rememberedInteraction == empty
                                        ? ComposeHelpers.rememberInteraction(impl) : rememberedInteraction),
                                EdgeInsets.ripple(24.0F, 4, 0L, false), false, null, onClose, 28),
                        null, null, 0.0F, tint, impl, Painter.$stable | 0x30, 56);
                impl.end(false);
            } else {
                impl.startReplaceGroup(-128282983);
                impl.end(false);
            }
            // Closes the header row node so the description becomes the column's next child.
            impl.end(true);
            long descriptionColor = ((ColorScheme) impl.consume(colorsLocal)).textSecondary;
            long descriptionSize = TextUnits.sp(15);
            long lineHeight = TextUnits.sp(22);
            // Description at 15sp with a 22sp line height and 24 of single-side padding; flags >>
            // 3 & 0xe moves the description's slot (bits 4-6) down to bits 1-3 for the text call.
            BasicText.text(description, Paddings.paddingSides(modifier, 0.0F, 0.0F, 0.0F, 24.0F, 7), descriptionColor,
                    descriptionSize, null, regularFont, 0L, null, lineHeight, 0, false, 0, 0, null, impl,
                    flags >> 3 & 0xe | 0x6030, 48, 259944);
            ComposeModifier buttonRowModifier = SizeModifiers.fillMaxWidth(modifier, 1.0F);
            RowMeasurePolicy buttonRowPolicy = RowLayout.measurePolicy(horizontalArrangement, Alignments.top, impl, 0);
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
            // The secondary button is shown only when both its action and its label are given.
            if (onGoToSettings != null && warning != null) {
                // With either value null, this branch leaves neither a node nor a spacer, so the
                // primary button is the row's only child.
                impl.startReplaceGroup(-1395741204);
                // Secondary button box: weight 1.0F and height 48, clickable with onGoToSettings,
                // content centred, ripple in the secondary text colour.
                ComposeModifier secondaryModifier = SizeModifiers.height(FillModifiers.weight(modifier, 1.0F), 48.0F);
                Object rememberedInteraction = impl.rememberedValue();
                ComposeModifier secondaryClickable = ColorUtils.clickable(secondaryModifier,
                        (InteractionTracker) (rememberedInteraction == empty
                                ? ComposeHelpers.rememberInteraction(impl) : rememberedInteraction),
                        EdgeInsets.ripple(0.0F, 2, ((ColorScheme) impl.consume(colorsLocal)).textSecondary, true),
                        false, null, onGoToSettings, 28);
                IntrinsicMeasurePolicy secondaryPolicy = BoxMeasurePolicy.of(center, false);
                int secondaryKeyHash = Long.hashCode(impl.compoundKeyHash);
                PersistentHashMap secondaryLocalMap = impl.currentLocalMap();
                ComposeModifier secondaryMaterialized = LayoutModifiers.materialize(impl, secondaryClickable);
                impl.startReusableNode();
                if (impl.inserting) {
                    impl.createNode(factory);
                } else {
                    impl.useNode();
                }
                ResultUtils.set(impl, setMeasurePolicy, secondaryPolicy);
                ResultUtils.set(impl, setLocalMap, secondaryLocalMap);
                ComposeHelpers.applyKeyHash(secondaryKeyHash, impl, setKeyHash, impl, keyHashBlock);
                ResultUtils.set(impl, setModifier, secondaryMaterialized);
                // The box is labelled with warning; flags >> 6 & 0xe moves warning's slot (bits
                // 7-9) down to bits 1-3.
                BasicText.text(warning, null, ((ColorScheme) impl.consume(colorsLocal)).textSecondary,
                        TextUnits.sp(14), null, mediumFont, 0L, null, 0L, 0, false, 0, 0, null, impl,
                        flags >> 6 & 0xe | 0x6000, 0, 261994);
                impl.end(true);
                // The 16-unit spacer lives inside this branch, so it disappears together with the
                // secondary button.
                TextUnits.spacer(impl, SizeModifiers.width(modifier, 16.0F));
                impl.end(false);
            } else {
                impl.startReplaceGroup(-1394889758);
                impl.end(false);
            }
            // Primary button: weight 1.0F, height 48, filled with accentColor behind 12-unit
            // rounded corners. Clicking runs onCancel, and the label is settingsHint, whose slot
            // bits 10-12 are moved down by flags >> 9 & 0xe.
            ComposeModifier primaryModifier = Border.background(
                    SizeModifiers.height(FillModifiers.weight(modifier, 1.0F), 48.0F), ColorUtils.color(accentColor),
                    CornerRadii.rounded(12.0F));
            Object rememberedInteraction = impl.rememberedValue();
            ComposeModifier primaryClickable = ColorUtils.clickable(primaryModifier,
                    (InteractionTracker) (rememberedInteraction == empty
                            ? ComposeHelpers.rememberInteraction(impl) : rememberedInteraction),
                    EdgeInsets.ripple(0.0F, 2, ColorUtils.color(352321535), true), false, null, onCancel, 28);
            IntrinsicMeasurePolicy primaryPolicy = BoxMeasurePolicy.of(center, false);
            int primaryKeyHash = Long.hashCode(impl.compoundKeyHash);
            PersistentHashMap primaryLocalMap = impl.currentLocalMap();
            ComposeModifier primaryMaterialized = LayoutModifiers.materialize(impl, primaryClickable);
            impl.startReusableNode();
            if (impl.inserting) {
                impl.createNode(factory);
            } else {
                impl.useNode();
            }
            ResultUtils.set(impl, setMeasurePolicy, primaryPolicy);
            ResultUtils.set(impl, setLocalMap, primaryLocalMap);
            ComposeHelpers.applyKeyHash(primaryKeyHash, impl, setKeyHash, impl, keyHashBlock);
            ResultUtils.set(impl, setModifier, primaryMaterialized);
            // The label colour is the fixed onAccent value, not one taken from the consumed colour
            // scheme.
            BasicText.text(settingsHint, null, ColorValues.onAccent, TextUnits.sp(14), null, mediumFont, 0L, null, 0L,
                    0, false, 0, 0, null, impl, flags >> 9 & 0xe | 0x6180, 0, 261994);
            // These three end(true) calls close, in order, the primary box, the button row and the
            // outer column.
            impl.end(true);
            impl.end(true);
            impl.end(true);
        } else {
            // When nothing tracked changed, the composer jumps over the whole group and keeps the
            // previously emitted nodes.
            impl.skipToGroupEnd();
        }
        RestartScope scope = impl.endRestartGroup();
        // The scope may be null, in which case no restart block is registered; otherwise the block
        // captures every argument plus the original changed value.
        if (scope != null) {
            scope.updateBlock = (restartComposer, restartChanged) -> restartGlassDialogContent(title, description,
                    warning, settingsHint, onGoToSettings, onCancel, onClose, accentColor, fontSize, changed,
                    (Composer) restartComposer, (Integer) restartChanged);
        }
    }

    /**
     * Reruns GlassDialogContent with the captured arguments and changed | 1, passed through
     * updateChangedFlags, so bit 0 is set when the flags reach shouldExecute.
     */
    private static final Unit GlassDialogContentLambda(String title, String description, String warning,
            String settingsHint, ContentSlot onGoToSettings, ContentSlot onCancel, ContentSlot onClose,
            int accentColor, int fontSize, int changed, Composer composer, int restartChanged) {
        GlassDialogContent(title, description, warning, settingsHint, onGoToSettings, onCancel, onClose, accentColor,
                fontSize, composer, ComposerUtils.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Public bridge for the restart block; it only forwards to GlassDialogContentLambda.
     */
    public static Unit restartGlassDialogContent(String title, String description, String warning,
            String settingsHint, ContentSlot onGoToSettings, ContentSlot onCancel, ContentSlot onClose,
            int accentColor, int fontSize, int changed, Composer composer, int restartChanged) {
        return GlassDialogContentLambda(title, description, warning, settingsHint, onGoToSettings, onCancel, onClose,
                accentColor, fontSize, changed, composer, restartChanged);
    }
}
