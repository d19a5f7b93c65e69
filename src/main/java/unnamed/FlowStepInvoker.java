/*
 * Function object that stores nine list-layout arguments. When it is invoked with a composer, it
 * renders the list again by passing those arguments unchanged to ListLayout.render, and then
 * returns Unit.
 */
package unnamed;

public final class FlowStepInvoker implements Function2 {
    public final ComposeModifier scope;
    public final LayoutSpec source;
    public final ScrollConfig sink;
    public final HorizontalAlign buffer;
    public final ListBehavior clock;
    public final FlingConfig retry;
    public final boolean enabled;
    public final OverscrollController cache;
    public final ActionCallback handler;

    /**
     * The trailing int parameter is accepted but not stored or used.
     */
    public FlowStepInvoker(ComposeModifier composeModifier, LayoutSpec lazyListState, ScrollConfig verticalArrangement, HorizontalAlign horizontalAlignment, ListBehavior flingBehavior, FlingConfig userScrollEnabled, boolean reverseLayout, OverscrollController contentPadding, ActionCallback layoutInfo, int i) {
        this.scope = composeModifier;
        this.source = lazyListState;
        this.sink = verticalArrangement;
        this.buffer = horizontalAlignment;
        this.clock = flingBehavior;
        this.retry = userScrollEnabled;
        this.enabled = reverseLayout;
        this.cache = contentPadding;
        this.handler = layoutInfo;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The second argument is only checked for null; its value is not otherwise used.
        changed.getClass();
        // The changed flags come from a fixed constant rather than from the incoming value, so
        // every call passes the same flags to render.
        int j = ComposerUtils.updateChangedFlags(24577);
        ListLayout.render(this.scope, this.source, this.sink, this.buffer, this.clock, this.retry, this.enabled, this.cache, this.handler, (Composer) composer, j);
        return Unit.INSTANCE;
    }
}
