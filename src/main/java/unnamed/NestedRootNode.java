/*
 * Job node that joins the given parent and decides once, at construction, whether it handles
 * exceptions. The answer is true only if some ancestor, reached through a chain of ChildLink
 * parent handles, handles exceptions. That result is stored in leaf and returned by
 * handlesException(). onCancelComplete() always returns true.
 */
package unnamed;

public class NestedRootNode extends JobCore implements CompletableHandle {
    public final boolean leaf;

    public NestedRootNode(ChildScope insets) {
        super(true);
        attachToParent(insets);
        ParentHandle parentNode = getParentHandle();
        boolean isChild = false;
        ChildLink parentBehaviour = parentNode instanceof ChildLink ? (ChildLink) parentNode : null;
        // When the parent handle is not a ChildLink, no search happens and leaf stays false.
        if (parentBehaviour != null) {
            JobCore node = parentBehaviour.getJob();
            // Walk up the parent chain until a job that handles exceptions is found
            while (true) {
                if (node.handlesException()) {
                    isChild = true;
                    break;
                }
                ParentHandle parentNode2 = node.getParentHandle();
                ChildLink parentBehaviour2 = parentNode2 instanceof ChildLink ? (ChildLink) parentNode2 : null;
                // The walk ends with false as soon as an ancestor's parent handle is not a
                // ChildLink. If the direct parent does not handle exceptions but its parent does,
                // the second loop pass sets true.
                if (parentBehaviour2 == null) break;
                node = parentBehaviour2.getJob();
            }
        }
        this.leaf = isChild;
    }

    @Override
    public final boolean handlesException() {
        return this.leaf;
    }

    @Override
    public final boolean onCancelComplete() {
        return true;
    }
}
