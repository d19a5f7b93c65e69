/*
 * Implements FlowListener by holding one FlowDelegate that is fixed at construction.
 */
package unnamed;

public final class FlowAdapter implements FlowListener {
    public final FlowDelegate delegate;

    public FlowAdapter(FlowDelegate flowDelegate) {
        this.delegate = flowDelegate;
    }
}
