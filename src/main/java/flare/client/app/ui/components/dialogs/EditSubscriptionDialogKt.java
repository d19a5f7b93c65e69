/*
 * Builds a modal for editing a subscription's name and URL, with an optional block of link rows
 * and a cancel/confirm button pair, drawn inside GlassDialogKt.GlassDialog. EditSubscriptionDialog
 * compares each argument with the composer's stored values and packs the results into change
 * flags. It then either hands a content lambda to GlassDialog or skips its group, and registers
 * restartLambda so the composer can rerun it with the same arguments. The content, reached through
 * contentLambda, emits the layout tree node by node: a padded column holding a title, two framed
 * text fields, the link block and a row of two buttons. No field text is stored here; each field
 * is given name or url as passed, together with onNameChange or onUrlChange.
 */
package flare.client.app.ui.components.dialogs;

import dev.chrisbanes.haze.HazeState;

import flare.client.app.R;

import unnamed.ActionCallback;
import unnamed.Alignments;
import unnamed.Background;
import unnamed.Border;
import unnamed.BoxAlignment;
import unnamed.BoxPolicies;
import unnamed.Brush2;
import unnamed.CenterVertical;
import unnamed.ChangedFlags;
import unnamed.ColorMath;
import unnamed.ColorUtils;
import unnamed.ColumnPolicies;
import unnamed.ComposableBody;
import unnamed.ComposeContext;
import unnamed.ComposeContextImpl;
import unnamed.ComposeLayout;
import unnamed.ComposeModifier;
import unnamed.ComposeNodeFactory;
import unnamed.ComposeNodeHolder;
import unnamed.ContentSlot;
import unnamed.CornerRadii;
import unnamed.DrawableResources;
import unnamed.EdgeInsets;
import unnamed.EmptyMarker;
import unnamed.FlowUtils;
import unnamed.HorizontalAlignment;
import unnamed.HorizontalCenter;
import unnamed.Icon2;
import unnamed.InteractionHandle;
import unnamed.IntrinsicMeasurePolicy;
import unnamed.LayoutDefaults;
import unnamed.LayoutModifiers;
import unnamed.LoadedFontFamily;
import unnamed.LocalsMap;
import unnamed.ModifierCompanion;
import unnamed.NodeHook;
import unnamed.NodeSetter;
import unnamed.PainterRef;
import unnamed.RememberedValues;
import unnamed.RequestTracker;
import unnamed.ResultUtils;
import unnamed.RowArrangement;
import unnamed.RowPolicies;
import unnamed.RowPolicy;
import unnamed.RowWeights;
import unnamed.SizeModifiers;
import unnamed.AppStrings;
import unnamed.TextCursorColor;
import unnamed.TextFields;
import unnamed.TextLayoutParams;
import unnamed.TextStyleSpec;
import unnamed.TextUnits;
import unnamed.Texts;
import unnamed.ThemeColors;
import unnamed.TintFilter;
import unnamed.UiNodeSetters;
import unnamed.UnitValue;

/**
 * Dialog for editing a subscription's name and URL.
 */
public final class EditSubscriptionDialogKt {

    /**
     * @param onDismiss dismiss callback of the glass dialog
     * @param name current name value
     * @param onNameChange name field change callback
     * @param url current URL value
     * @param onUrlChange URL field change callback
     * @param chromeLink optional Chrome link text (null or empty to hide)
     * @param telegramLink optional Telegram link text (null or empty to hide)
     * @param onChromeClick Chrome link row click callback
     * @param onTelegramClick Telegram link row click callback
     * @param onCancel cancel button callback
     * @param onConfirm confirm button callback
     * @param accentColor accent color as ARGB int
     * @param hazeState optional state controlling glass dialog surface
     */
    public static final void EditSubscriptionDialog(ContentSlot onDismiss, String name, ActionCallback onNameChange,
            String url, ActionCallback onUrlChange, String chromeLink, String telegramLink, ContentSlot onChromeClick,
            ContentSlot onTelegramClick, ContentSlot onCancel, ContentSlot onConfirm, int accentColor,
            HazeState hazeState, ComposeContext $composer, int $changed, int $changed1, int $default) {
        // $dirty and $dirty1 start as the caller's flags for the first ten parameters and for the
        // remaining three. Each parameter owns a three-bit slot, and the checks below fill in any
        // slot the caller left at zero.
        int $dirty = $changed;
        int $dirty1 = $changed1;
        // getClass() on each required argument throws NullPointerException at once if it is null,
        // before any group is opened. chromeLink, telegramLink and hazeState are not checked,
        // because the content code tests the links for null and hazeState may be defaulted to
        // null.
        onDismiss.getClass();
        name.getClass();
        onNameChange.getClass();
        url.getClass();
        onUrlChange.getClass();
        onChromeClick.getClass();
        onTelegramClick.getClass();
        onCancel.getClass();
        onConfirm.getClass();
        ComposeContextImpl $composer2 = (ComposeContextImpl) $composer;
        // The restart group opened here is closed by endRestartGroup below on both the execute and
        // the skip path; skipping that close would leave the composer's group stack unbalanced.
        $composer2.startRestartGroup(494787077);
        // A zero slot means the caller could not say whether onDismiss changed, so the composer
        // compares it: 4 marks changed, 2 unchanged. Because this is the first slot, assigning
        // with $changed ORed back in gives the same result as |=.
        if (($changed & 6) == 0) {
            $dirty = ($composer2.changedInstance(onDismiss) ? 4 : 2) | $changed;
        }
        // Same pattern shifted three bits per parameter. name's slot is tested with mask 0x30, so
        // a changed name adds 32 and an unchanged one adds 16.
        if (($changed & 0x30) == 0) {
            $dirty |= $composer2.changed(name) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty |= $composer2.changedInstance(onNameChange) ? 256 : 128;
        }
        if (($changed & 0xc00) == 0) {
            $dirty |= $composer2.changed(url) ? 2048 : 1024;
        }
        if (($changed & 0x6000) == 0) {
            $dirty |= $composer2.changedInstance(onUrlChange) ? 16384 : 8192;
        }
        // The link strings are compared with changed(), like name and url, while callbacks use
        // changedInstance().
        if ((0x30000 & $changed) == 0) {
            $dirty |= $composer2.changed(chromeLink) ? 131072 : 65536;
        }
        if (($changed & 0x180000) == 0) {
            $dirty |= $composer2.changed(telegramLink) ? 1048576 : 524288;
        }
        if (($changed & 0xc00000) == 0) {
            $dirty |= $composer2.changedInstance(onChromeClick) ? 8388608 : 4194304;
        }
        if (($changed & 0x6000000) == 0) {
            $dirty |= $composer2.changedInstance(onTelegramClick) ? 67108864 : 33554432;
        }
        // onCancel fills the tenth and last slot of the first word (mask 0x30000000); the
        // remaining parameters continue in the second word.
        if (($changed & 0x30000000) == 0) {
            $dirty |= $composer2.changedInstance(onCancel) ? 536870912 : 268435456;
        }
        // The second word restarts at the low slot: onConfirm at mask 6, accentColor at 0x30
        // through changedInt, hazeState at 0x180.
        if (($changed1 & 6) == 0) {
            $dirty1 = $changed1 | ($composer2.changedInstance(onConfirm) ? 4 : 2);
        }
        int $dirty2 = ($changed1 & 0x30) == 0 ? $dirty1 | ($composer2.changedInt(accentColor) ? 32 : 16) : $dirty1;
        // Bit 0x1000 is bit 12, which matches hazeState as the thirteenth parameter. When it is
        // set, hazeState's slot is filled with 0x180 without any comparison, and the body later
        // uses null in place of the argument.
        int hazeDefault = $default & 0x1000;
        int $dirty3;
        if (hazeDefault != 0) {
            $dirty3 = $dirty2 | 0x180;
        } else {
            $dirty3 = ($changed1 & 0x180) == 0 ? $dirty2 | ($composer2.changed(hazeState) ? 256 : 128) : $dirty2;
        }
        HazeState hazeState2;
        // The mask 0x12492493 keeps bit 0 plus, in each of the ten slots, the bit that means
        // unchanged (2, 16, 128, 1024 and so on). 306783378 is that mask without bit 0, so the
        // body is skipped only when every slot reads unchanged and bit 0 is clear. The test on
        // $dirty3 with 0x93 and 146 does the same for onConfirm, accentColor and hazeState; a
        // defaulted hazeState's 0x180 includes 128, so it counts as unchanged. Example: a changed
        // url sets 2048 instead of 1024, the pattern fails and the body runs.
        if ($composer2.shouldExecute($dirty & 1, ($dirty & 0x12492493) != 306783378 || ($dirty3 & 0x93) != 146)) {
            // On execution a defaulted hazeState becomes null; otherwise the caller's value, which
            // may itself be null, is passed on.
            hazeState2 = hazeDefault != 0 ? null : hazeState;
            // Both fonts are resolved each time the body runs and are captured by the content
            // lambda. titleFont serves the title and both button labels; bodyFont serves every
            // other text.
            LoadedFontFamily titleFont = ThemeColors.fontFamily(Border.font(R.font.geologica_medium, null, 14));
            LoadedFontFamily bodyFont = ThemeColors.fontFamily(Border.font(R.font.geologica_regular, null, 14));
            // GlassDialog receives onDismiss, the number 340, hazeState2 and the content wrapped
            // by FlowUtils.composableLambda under a fixed key. The flag word forwards onDismiss's
            // slot ($dirty & 0xe) and hazeState's slot ($dirty3 & 0x380, bits 7 to 9) in the same
            // positions, since these are GlassDialog's first and third parameters. The content's
            // second argument arrives as an Integer and becomes the content's $changed.
            GlassDialogKt.GlassDialog(onDismiss, 340, hazeState2,
                    FlowUtils.composableLambda(-779923557,
                    (ComposableBody) (given0, given1) -> contentLambda(titleFont, bodyFont, accentColor, chromeLink,
                    telegramLink, name, onNameChange, url, onUrlChange, onChromeClick, onTelegramClick, onCancel,
                    onConfirm, (ComposeContext) given0, (Integer) given1), $composer2), $composer2,
                    $dirty & 0xe | 0xc30 | $dirty3 & 0x380, 0);
        } else {
            // Skipping keeps what was emitted last time. hazeState2 takes the raw argument here;
            // $default still goes to the restart callback, so a rerun applies the default again.
            $composer2.skipToGroupEnd();
            hazeState2 = hazeState;
        }
        // A null scope means no restart callback is installed. Otherwise the callback reruns this
        // function through restartLambda with every captured argument and the caller's original
        // flag words.
        RequestTracker scope = $composer2.endRestartGroup();
        if (scope != null) {
            // hazeState2 is assigned on two paths, so it is copied into a single-assignment local
            // that the lambda can capture.
            HazeState finalHazeState = hazeState2;
            scope.callback = (given0, given1) -> restartLambda(onDismiss, name, onNameChange, url, onUrlChange,
                    chromeLink, telegramLink, onChromeClick, onTelegramClick, onCancel, onConfirm, accentColor,
                    finalHazeState, $changed, $changed1, $default, (ComposeContext) given0, (Integer) given1);
        }
    }

    /**
     * Emits the dialog content in a fixed order: column, title, name label, name box, spacer, URL
     * label, URL box, spacer, optional link block, button row. Each startNode is closed by an
     * end(true) and each startReplaceGroup by an end(false). Moving or dropping one side of a pair
     * would nest every later node under the wrong parent.
     */
    private static final UnitValue EditSubscriptionDialog$lambda$0(LoadedFontFamily titleFont, LoadedFontFamily bodyFont,
            int accentColor, String chromeLink, String telegramLink, String name, ActionCallback onNameChange,
            String url, ActionCallback onUrlChange, ContentSlot onChromeClick, ContentSlot onTelegramClick,
            ContentSlot onCancel, ContentSlot onConfirm, ComposeContext $composer, int $changed) {
        CenterVertical centerVertically = Alignments.centerVertically;
        RowArrangement rowStart = LayoutDefaults.rowStart;
        // Skipping is allowed only when the low two bits equal 2, meaning unchanged and not
        // forced; values 0, 1 and 3 all run the body.
        boolean shouldRun = ($changed & 3) != 2;
        int lowBit = $changed & 1;
        ComposeContextImpl $composer2 = (ComposeContextImpl) $composer;
        if ($composer2.shouldExecute(lowBit, shouldRun)) {
            ModifierCompanion modifier = ModifierCompanion.instance;
            // The outer column fills the full width and has a uniform padding of 16.
            ComposeModifier columnModifier = LayoutDefaults.paddingAll(SizeModifiers.fillMaxWidth(modifier, 1.0F),
                    16.0F);
            HorizontalCenter columnTop = LayoutDefaults.columnTop;
            HorizontalAlignment start = Alignments.start;
            Brush2 columnPolicy = ColumnPolicies.columnPolicy(columnTop, start, $composer2, 0);
            // Every layout node below follows the same steps. It captures the compound key hash,
            // the current locals and the materialized modifier, then starts a node. On first
            // insertion it creates the node; otherwise it reuses the existing one. Finally it
            // pushes measure policy, locals, key hash and modifier through the setters, in that
            // order.
            int columnKeyHash = Long.hashCode($composer2.compoundKeyHash);
            LocalsMap columnLocals = $composer2.currentLocals();
            ComposeModifier columnMaterialized = LayoutModifiers.materialize($composer2, columnModifier);
            ComposeNodeHolder.companion.getClass();
            ComposeNodeFactory nodeFactory = UiNodeSetters.constructor;
            $composer2.startNode();
            if ($composer2.inserting) {
                $composer2.createNode(nodeFactory);
            } else {
                $composer2.useNode();
            }
            // The four setters, reuseHook and nodeFactory are read once here and reused by every
            // nested node in this method.
            NodeSetter setMeasurePolicy = UiNodeSetters.setMeasurePolicy;
            ResultUtils.updateNode($composer2, setMeasurePolicy, columnPolicy);
            NodeSetter setLocals = UiNodeSetters.setLocals;
            ResultUtils.updateNode($composer2, setLocals, columnLocals);
            Integer columnKeyHashValue = columnKeyHash;
            NodeSetter setKeyHash = UiNodeSetters.setKeyHash;
            ResultUtils.updateNode($composer2, setKeyHash, columnKeyHashValue);
            NodeHook reuseHook = UiNodeSetters.reuseHook;
            // The reuse hook runs between the key hash and the modifier. Later nodes do the
            // key-hash and hook steps together through ComposeLayout.applyKeyHash.
            ResultUtils.runHook($composer2, reuseHook);
            NodeSetter setModifier = UiNodeSetters.setModifier;
            ResultUtils.updateNode($composer2, setModifier, columnMaterialized);
            // Title at 18 sp in primary text colour with titleFont; a padding of 16 on one side
            // spaces it from the name label.
            String title = AppStrings.get().editTitle();
            long titleColor = ThemeColors.colors($composer2).primaryText;
            long titleSize = TextUnits.sp(18);
            Texts.text(title, LayoutDefaults.paddingSidesMasked(modifier, 0.0F, 0.0F, 0.0F, 16.0F, 7), titleColor,
                    titleSize, null, titleFont, 0L, null, 0L, 0, false, 0, 0, null, $composer2, 24624, 0, 261992);
            // Each field label is 12 sp in secondary text colour with bodyFont and a padding of 8
            // on one side.
            String nameLabel = AppStrings.get().nameLabel();
            long nameLabelColor = ThemeColors.colors($composer2).secondaryText;
            long nameLabelSize = TextUnits.sp(12);
            Texts.text(nameLabel, LayoutDefaults.paddingSidesMasked(modifier, 0.0F, 0.0F, 0.0F, 8.0F, 7),
                    nameLabelColor, nameLabelSize, null, bodyFont, 0L, null, 0L, 0, false, 0, 0, null, $composer2,
                    24624, 0, 261992);
            // Field frame: full width, height 48, a fill of the accent colour at 0.05 alpha and a
            // 1-wide border in the full accent colour, both with corner radius 12. Symmetric
            // padding of 16 and 0 is applied last. The URL box below repeats this recipe exactly.
            ComposeModifier nameBoxModifier = LayoutDefaults.paddingSymmetricMasked(Background.border(
                    Border.background(SizeModifiers.height(SizeModifiers.fillMaxWidth(modifier, 1.0F), 48.0F),
                    ColorMath.withAlpha(ColorUtils.fromArgb(accentColor), 0.05F), CornerRadii.rounded(12.0F)), 1.0F,
                    ColorUtils.fromArgb(accentColor), CornerRadii.rounded(12.0F)), 16.0F, 0.0F, 2);
            BoxAlignment centerStart = Alignments.centerStart;
            // Both the placeholder and the text field are children of this box, aligned with
            // centerStart.
            IntrinsicMeasurePolicy nameBoxPolicy = BoxPolicies.boxPolicy(centerStart, false);
            int nameBoxKeyHash = Long.hashCode($composer2.compoundKeyHash);
            LocalsMap nameBoxLocals = $composer2.currentLocals();
            ComposeModifier nameBoxMaterialized = LayoutModifiers.materialize($composer2, nameBoxModifier);
            $composer2.startNode();
            if ($composer2.inserting) {
                $composer2.createNode(nodeFactory);
            } else {
                $composer2.useNode();
            }
            ResultUtils.updateNode($composer2, setMeasurePolicy, nameBoxPolicy);
            ResultUtils.updateNode($composer2, setLocals, nameBoxLocals);
            ComposeLayout.applyKeyHash(nameBoxKeyHash, $composer2, setKeyHash, $composer2, reuseHook);
            ResultUtils.updateNode($composer2, setModifier, nameBoxMaterialized);
            // Placeholder shown while the name is empty
            if (name.length() == 0) {
                // The placeholder reuses nameLabel at 14 sp in secondary colour. Both branches
                // open a replace group, each with its own key, even the empty one. Switching
                // between an empty and a non-empty name therefore swaps that slot instead of
                // matching one shape against the other.
                $composer2.startReplaceGroup(-1340209893);
                Texts.text(AppStrings.get().nameLabel(), null, ThemeColors.colors($composer2).secondaryText,
                        TextUnits.sp(14), null, bodyFont, 0L, null, 0L, 0, false, 0, 0, null, $composer2, 24576, 0,
                        261994);
                $composer2.end(false);
            } else {
                $composer2.startReplaceGroup(-1339956189);
                $composer2.end(false);
            }
            // The field style is primary text colour at 14 sp in bodyFont; the cursor takes the
            // accent colour.
            TextStyleSpec nameStyle = new TextStyleSpec(ThemeColors.colors($composer2).primaryText, TextUnits.sp(14),
                    null, bodyFont, 0L, 0, 0L, 16777180);
            TextCursorColor nameCursor = new TextCursorColor(ColorUtils.fromArgb(accentColor));
            // The field is given name as its value and onNameChange as its handler, and fills the
            // box's width. Its sixth argument is null where the URL field passes urlKeyboard.
            TextFields.textField(name, onNameChange, SizeModifiers.fillMaxWidth(modifier, 1.0F), false, nameStyle,
                    null, null, true, 0, 0, null, null, nameCursor, null, $composer2, 100663680, 0, 48856);
            // Closes the name box node, so the spacer that follows becomes a sibling in the outer
            // column.
            $composer2.end(true);
            // A 16-high spacer separates the name block from the URL label.
            TextUnits.spacer($composer2, SizeModifiers.height(modifier, 16.0F));
            String urlLabel = AppStrings.get().urlLabel();
            long urlLabelColor = ThemeColors.colors($composer2).secondaryText;
            long urlLabelSize = TextUnits.sp(12);
            Texts.text(urlLabel, LayoutDefaults.paddingSidesMasked(modifier, 0.0F, 0.0F, 0.0F, 8.0F, 7),
                    urlLabelColor, urlLabelSize, null, bodyFont, 0L, null, 0L, 0, false, 0, 0, null, $composer2, 24624,
                    0, 261992);
            // Same frame as the name box, built again from the same accentColor.
            ComposeModifier urlBoxModifier = LayoutDefaults.paddingSymmetricMasked(Background.border(
                    Border.background(SizeModifiers.height(SizeModifiers.fillMaxWidth(modifier, 1.0F), 48.0F),
                    ColorMath.withAlpha(ColorUtils.fromArgb(accentColor), 0.05F), CornerRadii.rounded(12.0F)), 1.0F,
                    ColorUtils.fromArgb(accentColor), CornerRadii.rounded(12.0F)), 16.0F, 0.0F, 2);
            IntrinsicMeasurePolicy urlBoxPolicy = BoxPolicies.boxPolicy(centerStart, false);
            int urlBoxKeyHash = Long.hashCode($composer2.compoundKeyHash);
            LocalsMap urlBoxLocals = $composer2.currentLocals();
            ComposeModifier urlBoxMaterialized = LayoutModifiers.materialize($composer2, urlBoxModifier);
            $composer2.startNode();
            if ($composer2.inserting) {
                $composer2.createNode(nodeFactory);
            } else {
                $composer2.useNode();
            }
            ResultUtils.updateNode($composer2, setMeasurePolicy, urlBoxPolicy);
            ResultUtils.updateNode($composer2, setLocals, urlBoxLocals);
            ComposeLayout.applyKeyHash(urlBoxKeyHash, $composer2, setKeyHash, $composer2, reuseHook);
            ResultUtils.updateNode($composer2, setModifier, urlBoxMaterialized);
            // Placeholder shown while the URL is empty
            if (url.length() == 0) {
                // Same empty/non-empty group switch as for the name, with keys of its own, so the
                // two placeholder slots stay distinct.
                $composer2.startReplaceGroup(626176211);
                Texts.text(AppStrings.get().urlLabel(), null, ThemeColors.colors($composer2).secondaryText,
                        TextUnits.sp(14), null, bodyFont, 0L, null, 0L, 0, false, 0, 0, null, $composer2, 24576, 0,
                        261994);
                $composer2.end(false);
            } else {
                $composer2.startReplaceGroup(626428954);
                $composer2.end(false);
            }
            TextStyleSpec urlStyle = new TextStyleSpec(ThemeColors.colors($composer2).primaryText, TextUnits.sp(14),
                    null, bodyFont, 0L, 0, 0L, 16777180);
            // urlKeyboard is the only argument besides value, handler, style and cursor in which
            // the URL field differs from the name field.
            TextLayoutParams urlKeyboard = new TextLayoutParams(5, 0, 123);
            TextCursorColor urlCursor = new TextCursorColor(ColorUtils.fromArgb(accentColor));
            TextFields.textField(url, onUrlChange, SizeModifiers.fillMaxWidth(modifier, 1.0F), false, urlStyle,
                    urlKeyboard, null, true, 0, 0, null, null, urlCursor, null, $composer2, 102236544, 0, 48792);
            // Closes the URL box node.
            $composer2.end(true);
            // A second 16-high spacer comes before the link block or, when that block is absent,
            // before the buttons.
            TextUnits.spacer($composer2, SizeModifiers.height(modifier, 16.0F));
            // The empty marker is read once. Each clickable below compares rememberedValue() with
            // it: on a match it gets an interaction handle from ComposeLayout.rememberInteraction,
            // otherwise it reuses the stored value.
            EmptyMarker empty = RememberedValues.empty;
            // The link block appears when at least one link is non-null and non-empty; otherwise
            // an empty replace group with a different key takes its place. Example: chromeLink ""
            // with telegramLink null shows nothing. chromeLink "x" with telegramLink null shows
            // the block with a single row.
            if (chromeLink != null && chromeLink.length() != 0 || telegramLink != null && telegramLink.length() != 0) {
                $composer2.startReplaceGroup(1920707206);
                // The outer link column has a padding of 16 on one side and holds the label plus
                // an inner list column.
                ComposeModifier linksModifier = LayoutDefaults.paddingSidesMasked(modifier, 0.0F, 0.0F, 0.0F, 16.0F,
                        7);
                Brush2 linksPolicy = ColumnPolicies.columnPolicy(columnTop, start, $composer2, 0);
                int linksKeyHash = Long.hashCode($composer2.compoundKeyHash);
                LocalsMap linksLocals = $composer2.currentLocals();
                ComposeModifier linksMaterialized = LayoutModifiers.materialize($composer2, linksModifier);
                $composer2.startNode();
                if ($composer2.inserting) {
                    $composer2.createNode(nodeFactory);
                } else {
                    $composer2.useNode();
                }
                ResultUtils.updateNode($composer2, setMeasurePolicy, linksPolicy);
                ResultUtils.updateNode($composer2, setLocals, linksLocals);
                ComposeLayout.applyKeyHash(linksKeyHash, $composer2, setKeyHash, $composer2, reuseHook);
                ResultUtils.updateNode($composer2, setModifier, linksMaterialized);
                String linksLabel = AppStrings.get().linksLabel();
                long linksLabelColor = ThemeColors.colors($composer2).secondaryText;
                long linksLabelSize = TextUnits.sp(12);
                Texts.text(linksLabel, LayoutDefaults.paddingSidesMasked(modifier, 0.0F, 0.0F, 0.0F, 8.0F, 7),
                        linksLabelColor, linksLabelSize, null, bodyFont, 0L, null, 0L, 0, false, 0, 0, null,
                        $composer2, 24624, 0, 261992);
                // The inner list is constrained by widthInMasked with 160 and 0; the rows inside
                // fill the width of this list.
                ComposeModifier linkListModifier = SizeModifiers.widthInMasked(modifier, 160.0F, 0.0F, 2);
                Brush2 linkListPolicy = ColumnPolicies.columnPolicy(columnTop, start, $composer2, 0);
                int linkListKeyHash = Long.hashCode($composer2.compoundKeyHash);
                LocalsMap linkListLocals = $composer2.currentLocals();
                ComposeModifier linkListMaterialized = LayoutModifiers.materialize($composer2, linkListModifier);
                $composer2.startNode();
                if ($composer2.inserting) {
                    $composer2.createNode(nodeFactory);
                } else {
                    $composer2.useNode();
                }
                ResultUtils.updateNode($composer2, setMeasurePolicy, linkListPolicy);
                ResultUtils.updateNode($composer2, setLocals, linkListLocals);
                ComposeLayout.applyKeyHash(linkListKeyHash, $composer2, setKeyHash, $composer2, reuseHook);
                ResultUtils.updateNode($composer2, setModifier, linkListMaterialized);
                // Each row repeats the non-empty test on its own link, so a block shown for one
                // link never draws an empty row for the other.
                if (chromeLink != null && chromeLink.length() != 0) {
                    $composer2.startReplaceGroup(489749368);
                    // The chromeLink frame fills the width and has a padding of 12 on one side
                    // applied before the fill and border; the telegramLink frame below lacks that
                    // padding. Both use a 0.05-alpha accent fill, a 1-wide accent border and
                    // radius 12.
                    ComposeModifier chromeFrame = Background.border(Border.background(
                            LayoutDefaults.paddingSidesMasked(SizeModifiers.fillMaxWidth(modifier, 1.0F), 0.0F, 0.0F,
                            0.0F, 12.0F, 7), ColorMath.withAlpha(ColorUtils.fromArgb(accentColor), 0.05F),
                            CornerRadii.rounded(12.0F)), 1.0F, ColorUtils.fromArgb(accentColor),
                            CornerRadii.rounded(12.0F));
                    Object remembered = $composer2.rememberedValue();
                    // clickable wraps the frame with a ripple in secondary text colour and
                    // onChromeClick as the handler. A symmetric padding of 14 and 10 is then added
                    // around it.
                    ComposeModifier chromeRowModifier = LayoutDefaults.paddingSymmetric(ColorUtils.clickable(
                            chromeFrame,
                            (InteractionHandle) (remembered == empty ? ComposeLayout.rememberInteraction($composer2)
                            : remembered), EdgeInsets.ripple(0.0F, 2, ThemeColors.colors($composer2).secondaryText,
                            true), false, null, onChromeClick, 28), 14.0F, 10.0F);
                    // The row uses start arrangement and vertical centring, so the icon and text
                    // line up on their centres.
                    RowPolicy chromeRowPolicy = RowPolicies.rowPolicy(rowStart, centerVertically, $composer2, 48);
                    int chromeRowKeyHash = Long.hashCode($composer2.compoundKeyHash);
                    LocalsMap chromeRowLocals = $composer2.currentLocals();
                    ComposeModifier chromeRowMaterialized = LayoutModifiers.materialize($composer2,
                            chromeRowModifier);
                    $composer2.startNode();
                    if ($composer2.inserting) {
                        $composer2.createNode(nodeFactory);
                    } else {
                        $composer2.useNode();
                    }
                    ResultUtils.updateNode($composer2, setMeasurePolicy, chromeRowPolicy);
                    ResultUtils.updateNode($composer2, setLocals, chromeRowLocals);
                    ComposeLayout.applyKeyHash(chromeRowKeyHash, $composer2, setKeyHash, $composer2, reuseHook);
                    ResultUtils.updateNode($composer2, setModifier, chromeRowMaterialized);
                    // Icon from R.drawable.ic_chrome, 22 square, tinted with primary text colour;
                    // its description argument is null.
                    PainterRef chromeIcon = DrawableResources.painter(R.drawable.ic_chrome, $composer2, 0);
                    ComposeModifier chromeIconModifier = SizeModifiers.size(modifier, 22.0F);
                    long chromeIconTint = ThemeColors.colors($composer2).primaryText;
                    Icon2.icon(chromeIcon, null, chromeIconModifier, null, null, 0.0F,
                            new TintFilter(chromeIconTint, 5), $composer2, PainterRef.$stable | 0x1b0, 56);
                    long chromeTextColor = ThemeColors.colors($composer2).primaryText;
                    long chromeTextSize = TextUnits.sp(13);
                    // The link text is 13 sp in primary colour, with a padding of 12 on one side
                    // to separate it from the icon.
                    Texts.text(chromeLink, LayoutDefaults.paddingSidesMasked(modifier, 12.0F, 0.0F, 0.0F, 0.0F, 14),
                            chromeTextColor, chromeTextSize, null, bodyFont, 0L, null, 0L, 2, false, 1, 0, null,
                            $composer2, 24624, 24960, 241512);
                    // end(true) closes the row node and end(false) closes this branch's replace
                    // group.
                    $composer2.end(true);
                    $composer2.end(false);
                } else {
                    $composer2.startReplaceGroup(491575268);
                    $composer2.end(false);
                }
                // The telegramLink row mirrors the chromeLink row, using ic_telegram and
                // onTelegramClick, under its own group keys.
                if (telegramLink != null && telegramLink.length() != 0) {
                    $composer2.startReplaceGroup(491685969);
                    ComposeModifier telegramFrame = Background.border(Border.background(
                            SizeModifiers.fillMaxWidth(modifier, 1.0F),
                            ColorMath.withAlpha(ColorUtils.fromArgb(accentColor), 0.05F), CornerRadii.rounded(12.0F)),
                            1.0F, ColorUtils.fromArgb(accentColor), CornerRadii.rounded(12.0F));
                    Object remembered = $composer2.rememberedValue();
                    ComposeModifier telegramRowModifier = LayoutDefaults.paddingSymmetric(ColorUtils.clickable(
                            telegramFrame,
                            (InteractionHandle) (remembered == empty ? ComposeLayout.rememberInteraction($composer2)
                            : remembered), EdgeInsets.ripple(0.0F, 2, ThemeColors.colors($composer2).secondaryText,
                            true), false, null, onTelegramClick, 28), 14.0F, 10.0F);
                    RowPolicy telegramRowPolicy = RowPolicies.rowPolicy(rowStart, centerVertically, $composer2, 48);
                    int telegramRowKeyHash = Long.hashCode($composer2.compoundKeyHash);
                    LocalsMap telegramRowLocals = $composer2.currentLocals();
                    ComposeModifier telegramRowMaterialized = LayoutModifiers.materialize($composer2,
                            telegramRowModifier);
                    $composer2.startNode();
                    if ($composer2.inserting) {
                        $composer2.createNode(nodeFactory);
                    } else {
                        $composer2.useNode();
                    }
                    ResultUtils.updateNode($composer2, setMeasurePolicy, telegramRowPolicy);
                    ResultUtils.updateNode($composer2, setLocals, telegramRowLocals);
                    ComposeLayout.applyKeyHash(telegramRowKeyHash, $composer2, setKeyHash, $composer2, reuseHook);
                    ResultUtils.updateNode($composer2, setModifier, telegramRowMaterialized);
                    PainterRef telegramIcon = DrawableResources.painter(R.drawable.ic_telegram, $composer2, 0);
                    ComposeModifier telegramIconModifier = SizeModifiers.size(modifier, 22.0F);
                    long telegramIconTint = ThemeColors.colors($composer2).primaryText;
                    Icon2.icon(telegramIcon, null, telegramIconModifier, null, null, 0.0F,
                            new TintFilter(telegramIconTint, 5), $composer2, PainterRef.$stable | 0x1b0, 56);
                    long telegramTextColor = ThemeColors.colors($composer2).primaryText;
                    long telegramTextSize = TextUnits.sp(13);
                    Texts.text(telegramLink, LayoutDefaults.paddingSidesMasked(modifier, 12.0F, 0.0F, 0.0F, 0.0F, 14),
                            telegramTextColor, telegramTextSize, null, bodyFont, 0L, null, 0L, 2, false, 1, 0, null,
                            $composer2, 24624, 24960, 241512);
                    $composer2.end(true);
                    $composer2.end(false);
                } else {
                    $composer2.startReplaceGroup(493457092);
                    $composer2.end(false);
                }
                // These three closings match, in reverse order, the inner list node, the outer
                // link column node and the replace group opened when the block began.
                $composer2.end(true);
                $composer2.end(true);
                $composer2.end(false);
            } else {
                $composer2.startReplaceGroup(1924911581);
                $composer2.end(false);
            }
            // The button row fills the width with start arrangement and top alignment.
            ComposeModifier buttonRowModifier = SizeModifiers.fillMaxWidth(modifier, 1.0F);
            RowPolicy buttonRowPolicy = RowPolicies.rowPolicy(rowStart, Alignments.top, $composer2, 0);
            int buttonRowKeyHash = Long.hashCode($composer2.compoundKeyHash);
            LocalsMap buttonRowLocals = $composer2.currentLocals();
            ComposeModifier buttonRowMaterialized = LayoutModifiers.materialize($composer2, buttonRowModifier);
            $composer2.startNode();
            if ($composer2.inserting) {
                $composer2.createNode(nodeFactory);
            } else {
                $composer2.useNode();
            }
            ResultUtils.updateNode($composer2, setMeasurePolicy, buttonRowPolicy);
            ResultUtils.updateNode($composer2, setLocals, buttonRowLocals);
            ComposeLayout.applyKeyHash(buttonRowKeyHash, $composer2, setKeyHash, $composer2, reuseHook);
            ResultUtils.updateNode($composer2, setModifier, buttonRowMaterialized);
            // Cancel and confirm each get weight 1.0 and height 48; a 20-wide spacer sits between
            // them.
            ComposeModifier cancelSize = SizeModifiers.height(RowWeights.weight(modifier, 1.0F), 48.0F);
            Object rememberedCancel = $composer2.rememberedValue();
            // The cancel box becomes clickable with a secondary-colour ripple and onCancel as its
            // handler. It uses a handle separate from the link rows', chosen by the same
            // empty-marker test.
            ComposeModifier cancelModifier = ColorUtils.clickable(cancelSize,
                    (InteractionHandle) (rememberedCancel == empty ? ComposeLayout.rememberInteraction($composer2)
                    : rememberedCancel), EdgeInsets.ripple(0.0F, 2, ThemeColors.colors($composer2).secondaryText,
                    true), false, null, onCancel, 28);
            BoxAlignment center = Alignments.center;
            IntrinsicMeasurePolicy cancelPolicy = BoxPolicies.boxPolicy(center, false);
            int cancelKeyHash = Long.hashCode($composer2.compoundKeyHash);
            LocalsMap cancelLocals = $composer2.currentLocals();
            ComposeModifier cancelMaterialized = LayoutModifiers.materialize($composer2, cancelModifier);
            $composer2.startNode();
            if ($composer2.inserting) {
                $composer2.createNode(nodeFactory);
            } else {
                $composer2.useNode();
            }
            ResultUtils.updateNode($composer2, setMeasurePolicy, cancelPolicy);
            ResultUtils.updateNode($composer2, setLocals, cancelLocals);
            ComposeLayout.applyKeyHash(cancelKeyHash, $composer2, setKeyHash, $composer2, reuseHook);
            ResultUtils.updateNode($composer2, setModifier, cancelMaterialized);
            // The cancel label is centred by the box's center policy and drawn at 14 sp in
            // secondary colour with titleFont.
            Texts.text(AppStrings.get().cancelLabel(), null, ThemeColors.colors($composer2).secondaryText,
                    TextUnits.sp(14), null, titleFont, 0L, null, 0L, 0, false, 0, 0, null, $composer2, 24576, 0,
                    261994);
            $composer2.end(true);
            TextUnits.spacer($composer2, SizeModifiers.width(modifier, 20.0F));
            ComposeModifier confirmSize = SizeModifiers.height(RowWeights.weight(modifier, 1.0F), 48.0F);
            Object rememberedConfirm = $composer2.rememberedValue();
            // Confirm differs from cancel only in its accent-coloured ripple and label and in
            // onConfirm as the handler.
            ComposeModifier confirmModifier = ColorUtils.clickable(confirmSize,
                    (InteractionHandle) (rememberedConfirm == empty ? ComposeLayout.rememberInteraction($composer2)
                    : rememberedConfirm), EdgeInsets.ripple(0.0F, 2, ColorUtils.fromArgb(accentColor), true), false,
                    null, onConfirm, 28);
            IntrinsicMeasurePolicy confirmPolicy = BoxPolicies.boxPolicy(center, false);
            int confirmKeyHash = Long.hashCode($composer2.compoundKeyHash);
            LocalsMap confirmLocals = $composer2.currentLocals();
            ComposeModifier confirmMaterialized = LayoutModifiers.materialize($composer2, confirmModifier);
            $composer2.startNode();
            if ($composer2.inserting) {
                $composer2.createNode(nodeFactory);
            } else {
                $composer2.useNode();
            }
            ResultUtils.updateNode($composer2, setMeasurePolicy, confirmPolicy);
            ResultUtils.updateNode($composer2, setLocals, confirmLocals);
            ComposeLayout.applyKeyHash(confirmKeyHash, $composer2, setKeyHash, $composer2, reuseHook);
            ResultUtils.updateNode($composer2, setModifier, confirmMaterialized);
            Texts.text(AppStrings.get().confirmLabel(), null, ColorUtils.fromArgb(accentColor), TextUnits.sp(14),
                    null, titleFont, 0L, null, 0L, 0, false, 0, 0, null, $composer2, 24576, 0, 261994);
            // Closes the confirm box, then the button row, then the outer column opened at the top
            // of the body.
            $composer2.end(true);
            $composer2.end(true);
            $composer2.end(true);
        } else {
            // Nothing relevant changed, so the content emitted last time is kept.
            $composer2.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }

    /**
     * Reruns EditSubscriptionDialog with the captured arguments. Bit 0 is set on $changed before
     * it goes through ChangedFlags.update; EditSubscriptionDialog's skip test treats that bit as a
     * reason to run. $changed1 goes through update without that bit, and $default is passed as
     * captured.
     */
    private static final UnitValue EditSubscriptionDialog$lambda$1(ContentSlot onDismiss, String name,
            ActionCallback onNameChange, String url, ActionCallback onUrlChange, String chromeLink,
            String telegramLink, ContentSlot onChromeClick, ContentSlot onTelegramClick, ContentSlot onCancel,
            ContentSlot onConfirm, int accentColor, HazeState hazeState, int $changed, int $changed1, int $default,
            ComposeContext $composer, int $force) {
        EditSubscriptionDialog(onDismiss, name, onNameChange, url, onUrlChange, chromeLink, telegramLink,
                onChromeClick, onTelegramClick, onCancel, onConfirm, accentColor, hazeState, $composer,
                ChangedFlags.update($changed | 1), ChangedFlags.update($changed1), $default);
        return UnitValue.INSTANCE;
    }

    /**
     * Forwards, in the same argument order, to the content body; this is the method the lambda
     * given to GlassDialog calls.
     */
    public static UnitValue contentLambda(LoadedFontFamily titleFont, LoadedFontFamily bodyFont, int accentColor,
            String chromeLink, String telegramLink, String name, ActionCallback onNameChange, String url,
            ActionCallback onUrlChange, ContentSlot onChromeClick, ContentSlot onTelegramClick, ContentSlot onCancel,
            ContentSlot onConfirm, ComposeContext $composer, int $changed) {
        return EditSubscriptionDialog$lambda$0(titleFont, bodyFont, accentColor, chromeLink, telegramLink, name,
                onNameChange, url, onUrlChange, onChromeClick, onTelegramClick, onCancel, onConfirm, $composer,
                $changed);
    }

    /**
     * Forwards to the rerun method; EditSubscriptionDialog installs this as the restart callback
     * of its scope.
     */
    public static UnitValue restartLambda(ContentSlot onDismiss, String name, ActionCallback onNameChange, String url,
            ActionCallback onUrlChange, String chromeLink, String telegramLink, ContentSlot onChromeClick,
            ContentSlot onTelegramClick, ContentSlot onCancel, ContentSlot onConfirm, int accentColor,
            HazeState hazeState, int $changed, int $changed1, int $default, ComposeContext $composer, int $force) {
        return EditSubscriptionDialog$lambda$1(onDismiss, name, onNameChange, url, onUrlChange, chromeLink,
                telegramLink, onChromeClick, onTelegramClick, onCancel, onConfirm, accentColor, hazeState, $changed,
                $changed1, $default, $composer, $force);
    }
}
