/*
 * Modifier node that contributes semantics by running its stored block on the receiver; it never
 * clears descendant semantics and merges them only when mergeDescendants is set.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.SemanticsModifierNode;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import kotlin.jvm.functions.Function1;

public final class SemanticsModifier extends Modifier.Node implements SemanticsModifierNode {
    public Function1 semanticsBlock;
    public boolean mergeDescendants;

    @Override
    public final void applySemantics(SemanticsPropertyReceiver receiver) {
        // semanticsBlock must be assigned before semantics are applied.
        this.semanticsBlock.invoke(receiver);
    }

    @Override
    public final boolean getShouldClearDescendantSemantics() {
        return false;
    }

    @Override
    public final boolean getShouldMergeDescendantSemantics() {
        return this.mergeDescendants;
    }
}
