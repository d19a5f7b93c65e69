package unnamed;

/**
 * Modifier node that applies its stored block to the receiver.
 */
public final class SemanticsBlockNode extends ModifierNode implements SemanticsApplier {
    public final ValueHandler semanticsBlock;

    public SemanticsBlockNode(ValueHandler valueHandler) {
        this.semanticsBlock = valueHandler;
    }

    @Override
    public final void applySemantics(SemanticsReceiver semanticsReceiver) {
        this.semanticsBlock.invoke(semanticsReceiver);
    }
}
