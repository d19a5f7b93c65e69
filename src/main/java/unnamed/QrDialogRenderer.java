/*
 * Compose content lambdas, each holding four captured objects and a kind that decides how invoke
 * reads them. Kind 0 emits a box-style layout node: its modifier carries a remembered callback
 * built on a shared flag, the captured content composes inside it, and a second remembered action
 * is then rendered through the captured renderer. Kind 1 calls a content function again with
 * recomputed change flags. Any other kind passes its slot, string, options and bitmap to the QR
 * dialog content function and returns that function's result.
 */
package unnamed;

import android.graphics.Bitmap;

import flare.client.app.ui.components.dialogs.ProfileQRDialogKt;

// Composable content lambdas; kind selects which content is emitted.
public final class QrDialogRenderer implements Function2 {
    public final int kind;
    /**
     * The four fields are untyped because their meaning depends on kind. For kind 0 they hold
     * modifier, flag, content and renderer; for kind 1 modifier, slot, options and style;
     * otherwise slot, string, options and bitmap.
     */
    public final Object modifier;
    public final Object sharedState;
    public final Object onClick;
    public final Object qrBitmap;

    public QrDialogRenderer(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.modifier = obj;
        this.sharedState = obj2;
        this.onClick = obj3;
        this.qrBitmap = obj4;
    }

    /**
     * The typed constructor always sets kind 1 whatever int it receives; slot is stored in
     * sharedState and modifier in modifier.
     */
    public QrDialogRenderer(ContentSlot slot, ComposeModifier modifier, SlotOptions onClick, SlotStyle qrBitmap, int i) {
        this.kind = 1;
        this.sharedState = slot;
        this.modifier = modifier;
        this.onClick = onClick;
        this.qrBitmap = qrBitmap;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        Object qrBitmap = this.qrBitmap;
        Object onClick = this.onClick;
        Object sharedState = this.sharedState;
        Object modifier = this.modifier;
        switch (i) {
            case 0:
                ComposeModifier modifier2 = (ComposeModifier) modifier;
                MutableFlag dismissed = (MutableFlag) sharedState;
                ComposableContent content = (ComposableContent) onClick;
                SlotRenderer lookahead = (SlotRenderer) qrBitmap;
                Composer composer = (Composer) obj;
                int changed = ((Integer) obj2).intValue();
                // The low two bits of changed equal 2 when no input changed. For example, changed
                // 6 (binary 110) gives 2, so changedFlag is false and defaultFlag is 0.
                boolean changedFlag = (changed & 3) != 2;
                int defaultFlag = changed & 1;
                ComposerImpl impl = (ComposerImpl) composer;
                // When composition can be skipped, skipToGroupEnd keeps the previous output.
                if (impl.shouldCompose(defaultFlag, changedFlag)) {
                    Object slot = impl.rememberedValue();
                    EmptyMarker2 marker = RememberedValues.EMPTY;
                    // rememberedValue returns the EMPTY marker on first composition; the callback
                    // is created only then and stored, so later recompositions reuse the same
                    // instance.
                    if (slot == marker) {
                        slot = new IndexedCallback(dismissed, 3);
                        impl.updateRememberedValue(slot);
                    }
                    ComposeModifier combined = Modifiers.withCallback(modifier2, (ActionCallback) slot);
                    IntrinsicMeasurePolicy measurePolicy = BoxMeasurePolicy.of(Alignments.defaultAlignment, true);
                    // Folds the 64-bit compound key hash into an int for the node.
                    int compositeKeyHash = Long.hashCode(impl.compoundKeyHash);
                    LocalValueMap localMap = impl.currentCompositionLocalMap();
                    ComposeModifier currentModifier = LayoutModifiers.materialize(impl, combined);
                    ComposeNodeHolder.COMPANION.getClass();
                    ComposeNodeFactory applyAction = ComposeNode.factory;
                    // A new node is created while inserting and the existing one is reused
                    // otherwise; the setNodeValue calls that follow must run between
                    // startReusableNode and finishNode.
                    impl.startReusableNode();
                    if (impl.inserting) {
                        impl.createNode(applyAction);
                    } else {
                        impl.useNode();
                    }
                    ResultUtils.setNodeValue(impl, ComposeNode.setMeasurePolicy, measurePolicy);
                    ResultUtils.setNodeValue(impl, ComposeNode.setLocalMap, localMap);
                    Integer hashValue = Integer.valueOf(compositeKeyHash);
                    ResultUtils.setNodeValue(impl, ComposeNode.setKeyHash, hashValue);
                    ResultUtils.runNodeUpdate(impl, ComposeNode.reattach);
                    ResultUtils.setNodeValue(impl, ComposeNode.setModifier, currentModifier);
                    // The content runs after the node's properties are set, so it composes as the
                    // node's children, with changed flags 0.
                    content.invoke(impl, Integer.valueOf(0));
                    // Remembered slots are matched by position, so this second slot must keep its
                    // place after the first across recompositions.
                    Object slot2 = impl.rememberedValue();
                    if (slot2 == marker) {
                        slot2 = new IndexedAction(dismissed, 7);
                        impl.updateRememberedValue(slot2);
                    }
                    // The renderer gets the remembered action, the composer and changed flags 6.
                    lookahead.render((ContentSlot) slot2, impl, 6);
                    impl.finishNode(true);
                } else {
                    impl.skipToGroupEnd();
                }
                return unit;
            case 1:
                ContentSlot slot3 = (ContentSlot) sharedState;
                ComposeModifier modifier3 = (ComposeModifier) modifier;
                SlotOptions onClick2 = (SlotOptions) onClick;
                SlotStyle qrBitmap2 = (SlotStyle) qrBitmap;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                SetUtils.content(slot3, modifier3, onClick2, qrBitmap2, composer2, ComposerUtils.updateChangedFlags(1));
                return unit;
            default:
                // Returns qrDialogContent's own result and not Unit.
                return ProfileQRDialogKt.qrDialogContent((ContentSlot) modifier, (String) sharedState, (QrDialogOptions) onClick, (Bitmap) qrBitmap, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
