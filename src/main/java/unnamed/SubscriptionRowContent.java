/*
 * Composes one row of a selectable list. For the item at index, it reads the AppInfo, checks
 * whether its packageName is in selected, and emits a full-width clickable row with a 42 dp icon
 * and a 15 sp label. When the item is selected, a 28 dp check icon tinted with the activity's
 * accent colour is added. The click handler is a remembered ToggleSelectionAction that is rebuilt
 * when the selection state or the item changes.
 */
package unnamed;

import flare.client.app.R;
import flare.client.app.ui.MainActivity;

import java.util.List;

public final class SubscriptionRowContent implements ContentLambda {
    public final List items;
    public final MutableEventList selected;
    public final MainActivity activity;

    public SubscriptionRowContent(List list, MutableEventList mutableEventList, MainActivity mainActivity) {
        this.items = list;
        this.selected = mutableEventList;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        Unit unit = Unit.INSTANCE;
        ListItemScope itemScope = (ListItemScope) obj;
        int index = (Integer) obj2;
        UiComposer composer = (UiComposer) obj3;
        int changed = (Integer) obj4;
        int stability = MainActivity.REQUEST_CODE;
        itemScope.getClass();
        // index uses the field under mask 48. When the caller left it unset, 32 marks index
        // changed and 16 marks it unchanged.
        if ((changed & 48) == 0) {
            changed |= ((UiComposerImpl) composer).changedInt(index) ? 32 : 16;
        }
        // The body is skipped only when the bits under mask 145 equal exactly 144. Example:
        // changed=0 with an unchanged index gives 16, and 16 & 145 = 16, so the row is composed.
        boolean z = (changed & 145) != 144;
        int i = changed & 1;
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        if (composerImpl.shouldExecute(i, z)) {
            AppInfo item = (AppInfo) this.items.get(index);
            String id = item.packageName;
            MutableEventList mutableEventList = this.selected;
            boolean zContains = mutableEventList.contains(id);
            EmptyModifier modifier = EmptyModifier.INSTANCE;
            ComposeModifier composeModifierC = SizeModifiers.fillMaxWidth(modifier, 1.0f);
            boolean zH = composerImpl.changedBoolean(zContains) | composerImpl.changed(item);
            Object obj5 = composerImpl.rememberedValue();
            // Rebuilding the handler when zContains or item changes keeps the captured selection
            // state current; otherwise the remembered handler is reused.
            if (zH || obj5 == ComposerCompanion.EMPTY) {
                obj5 = new ToggleSelectionAction(zContains, mutableEventList, item);
                composerImpl.updateRememberedValue(obj5);
            }
            // clickable wraps the full-width modifier before padding is added, so the padded area
            // is inside the click target.
            ComposeModifier composeModifierZ = DelayKt.padding(ColorUtils.clickable(composeModifierC, false, null, (ContentSlot) obj5, 15), 8.0f, 12.0f);
            VerticalAlignment alignment = Alignments.centerVertically;
            RowMeasurePolicy measurePolicy = RowLayouts.measurePolicy(DelayKt.startArrangement, alignment, composerImpl, 48);
            int hashCode = Long.hashCode(composerImpl.compoundKeyHash);
            LocalValueMap locals = composerImpl.currentLocals();
            ComposeModifier composeModifierJ = LayoutModifiers.materialize(composerImpl, composeModifierZ);
            NodeFactory factory = ComposeNode.factory;
            composerImpl.startNode();
            // A newly inserted row creates its node from the factory. On recomposition the
            // existing node is reused, and the setters below update its measure policy, locals,
            // key hash and modifier.
            if (composerImpl.inserting) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            ResultUtils.set(composerImpl, ComposeNode.setMeasurePolicy, measurePolicy);
            ResultUtils.set(composerImpl, ComposeNode.setLocals, locals);
            Integer hash = hashCode;
            ResultUtils.set(composerImpl, ComposeNode.setCompositeKeyHash, hash);
            ResultUtils.apply(composerImpl, ComposeNode.setReuse);
            ResultUtils.set(composerImpl, ComposeNode.setModifier, composeModifierJ);
            ImageViews.image(item.icon, null, SizeModifiers.size(modifier, 42.0f), composerImpl, 432, 248);
            String str = item.label;
            // Weight 1 makes the label take the width left between the icon and the optional
            // check. Its colour is textColor from the consumed ColorScheme.
            BasicText.show(str, DelayKt.paddingWithMask(new WeightModifier(1.0f, true), 12.0f, 0.0f, 0.0f, 0.0f, 14), ((ColorScheme) composerImpl.consume(LocalContentColor.KEY)).textColor, TextUnits.sp(15), null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 24576, 0, 262120);
            // Each branch opens and closes a replace group under its own key, so toggling
            // selection swaps one group and the slots after it stay in place.
            if (zContains) {
                composerImpl.startReplaceGroup(-1388159532);
                Painter painter = DrawableResources.painterResource(R.drawable.ic_check, composerImpl, 0);
                long color = ColorUtils.colorOf(this.activity.getAccentColor());
                ImageViews.icon(painter, null, SizeModifiers.size(modifier, 28.0f), null, null, 0.0f, new ColorFilter(color, 5), composerImpl, Painter.$stable | 432, 56);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(-1387695989);
                composerImpl.end(false);
            }
            // end(true) closes the node opened by startNode above.
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return unit;
    }
}
