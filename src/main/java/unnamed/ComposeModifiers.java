package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class ComposeModifiers {
    public static final AtomicInteger lastId = new AtomicInteger(0);

    /**
     * Appends a semantics node that carries the given properties, with descendant merging as
     * given.
     */
    public static final ComposeModifier withSemantics(ComposeModifier modifier, boolean mergeDescendants, ActionCallback properties) {
        return modifier.then(new SemanticsNodeElement(mergeDescendants, properties));
    }
}
