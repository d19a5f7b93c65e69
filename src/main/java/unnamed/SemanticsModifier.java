package unnamed;

public final class SemanticsModifier extends ModifierNode implements SemanticsApplier {
    public ActionCallback semanticsBlock;
    public boolean mergeDescendants;

    @Override
    public final void applySemantics(ValueCallback receiver) {
        this.semanticsBlock.invoke(receiver);
    }

    @Override
    public final boolean getShouldClearDescendantSemantics() {
        // Never clears descendant semantics; only merging can be configured.
        return false;
    }

    @Override
    public final boolean getShouldMergeDescendantSemantics() {
        return this.mergeDescendants;
    }
}
