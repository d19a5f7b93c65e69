/*
 * Holds a shared static id counter and a helper that appends a semantics node to a Compose
 * modifier chain.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.semantics.AppendedSemanticsElement;
import kotlin.jvm.functions.Function1;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class ComposeModifiers {
    /**
     * One static counter shared by all users; AtomicInteger lets threads take values without a
     * lock.
     */
    public static final AtomicInteger lastId = new AtomicInteger(0);

    /**
     * Returns a new chain with the semantics element last; the properties block fills its
     * semantics, and mergeDescendants folds children's semantics into this node.
     */
    public static final Modifier withSemantics(Modifier modifier, boolean mergeDescendants, Function1 properties) {
        return modifier.then(new AppendedSemanticsElement(mergeDescendants, properties));
    }
}
