/*
 * Compose modifier node that fills in semantics by passing the receiver to a stored Function1 each
 * time applySemantics is called, so that block alone decides which properties get set.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.SemanticsModifierNode;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import kotlin.jvm.functions.Function1;

public final class SemanticsBlockNode extends Modifier.Node implements SemanticsModifierNode {
    public final Function1 semanticsBlock;

    public SemanticsBlockNode(Function1 valueHandler) {
        this.semanticsBlock = valueHandler;
    }

    @Override
    public final void applySemantics(SemanticsPropertyReceiver semanticsReceiver) {
        this.semanticsBlock.invoke(semanticsReceiver);
    }
}
