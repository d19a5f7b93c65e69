/*
 * Layout helpers. One composable emits a node carrying a fixed policy, the current composition
 * locals, a materialized modifier and the key hash. One places a child at the offset its alignment
 * gives. Two prebuilt maps, one enabled and one disabled, hold a ColorEntry for each of nine
 * standard positions so resolveAnimationSpec can return shared entries.
 */
package unnamed;

public abstract class BoxMeasurePolicy {
    /**
     * Both maps are built at class load by createColorMap, so lookups never rebuild entries for
     * the nine standard positions.
     */
    public static final MonitorDispatcher ENABLED_SPECS = createColorMap(true);
    public static final MonitorDispatcher DISABLED_SPECS = createColorMap(false);
    public static final EnumDefaults DEFAULT_STYLE = EnumDefaults.DEFAULT;

    public static final void ProvideLocalContent(
            ComposeFunction2 content,
            Composer composer,
            int changed) {
        int dirty;
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(-211209833);
        // When the caller's bits 1-2 are unset, content is compared with its previous value: 4
        // marks it changed, 2 marks it unchanged.
        if ((changed & 6) == 0) {
            dirty = (impl.changed(content) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }

        // When the low two bits equal 2 (content unchanged), shouldExecute may report false, and
        // skipToGroupEnd then keeps the previous node.
        if (impl.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            int hashCode = Long.hashCode(impl.compoundKeyHash);
            ComposeFunction2 materialized = LayoutModifiers.materialize(impl, content);
            Map2 locals = impl.currentLocalMap();
            ComposeNodeFactory factory = ComposeNodeHolder.factory;
            impl.startNode();

            // A node is created only while inserting. On recomposition the existing node is reused
            // and only the updates below are written to it.
            if (impl.inserting)
                impl.createNode(factory);
            else
                impl.useNode();

            // Each updateNode call passes its value to the node through a setter held in
            // ComposeNodeHolder.
            ResultKt.updateNode(impl, ComposeNodeHolder.setPolicy, DEFAULT_STYLE);
            ResultKt.updateNode(impl, ComposeNodeHolder.setLocals, locals);
            ResultKt.applyUpdate(impl, ComposeNodeHolder.applyRestart);
            ResultKt.updateNode(impl, ComposeNodeHolder.setModifier, materialized);
            Integer keyHash = hashCode;
            ResultKt.updateNode(impl, ComposeNodeHolder.setKeyHash, keyHash);
            impl.endGroup(true);
        } else {
            impl.skipToGroupEnd();
        }
        ScopeUpdate scope = impl.endRestartGroup();
        // The restart block lets the scope re-run this function with the same content and changed
        // bits.
        if (scope != null) {
            scope.block = new RestartBlock(content, changed);
        }
    }

    public static final void applyColorFilter(
            ParagraphScope scope,
            TextLayout layout,
            Measurable2 measurable,
            LayoutDirection direction,
            int width,
            int height,
            AlignmentRule fallback) {
        Holder holder;
        Object data = measurable.getParentData();
        if (data instanceof Holder) {
            holder = (Holder) data;
        } else {
            holder = null;
        }
        // The child's own Holder alignment wins. fallback is used when the parent data is not a
        // Holder or its alignment is null.
        AlignmentRule alignment = fallback;
        AlignmentRule own = holder != null ? holder.alignment : null;
        if (own != null) {
            alignment = own;
        }
        // Width is packed in the high 32 bits and height in the low 32. For example, 100 x 50
        // becomes (100L << 32) | 50. The mask stops a negative height from filling the high bits.
        long offset = alignment.align((long) layout.width << 32 | layout.height & 0xffffffffL, (long) width << 32 | height & 0xffffffffL, direction);
        ParagraphScope.place(scope, layout, offset);
    }

    public static final MonitorDispatcher createColorMap(boolean enabled) {
        // Sized for the nine entries put below.
        MonitorDispatcher map = new MonitorDispatcher(9);
        Key topStart = SpringSpec.TOP_START;
        map.put(topStart, new ColorEntry(topStart, enabled));
        Key topCenter = SpringSpec.TOP_CENTER;
        map.put(topCenter, new ColorEntry(topCenter, enabled));
        Key topEnd = SpringSpec.TOP_END;
        map.put(topEnd, new ColorEntry(topEnd, enabled));
        Key centerStart = SpringSpec.CENTER_START;
        map.put(centerStart, new ColorEntry(centerStart, enabled));
        Key center = SpringSpec.CENTER;
        map.put(center, new ColorEntry(center, enabled));
        Key centerEnd = SpringSpec.CENTER_END;
        map.put(centerEnd, new ColorEntry(centerEnd, enabled));
        Key bottomStart = SpringSpec.BOTTOM_START;
        map.put(bottomStart, new ColorEntry(bottomStart, enabled));
        Key bottomCenter = SpringSpec.BOTTOM_CENTER;
        map.put(bottomCenter, new ColorEntry(bottomCenter, enabled));
        Key bottomEnd = SpringSpec.BOTTOM_END;
        map.put(bottomEnd, new ColorEntry(bottomEnd, enabled));
        return map;
    }

    public static final ColorResolver resolveAnimationSpec(AlignmentRule alignment, boolean enabled) {
        ColorResolver resolver;
        MonitorDispatcher cache = enabled ? ENABLED_SPECS : DISABLED_SPECS;
        // Any alignment outside the nine cached positions gets a new ColorEntry on every call.
        ColorResolver cached = (ColorResolver) cache.get(alignment);
        if (cached != null) {
            resolver = cached;
        } else {
            resolver = new ColorEntry(alignment, enabled);
        }
        return resolver;
    }
}
