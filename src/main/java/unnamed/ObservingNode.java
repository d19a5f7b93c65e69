/*
 * Node that, once attached, runs an ObservingNodeAction bound to itself inside a read observation.
 * When any observed read changes, it runs the same action under observation again. This way the
 * reads made in each pass are the ones watched for the next change.
 */
package unnamed;

public final class ObservingNode extends FlingDecay implements LocalConsumerNode, ReadObserverNode {
    public final Callback state;
    public final boolean enabled;
    public final float weight;
    public final ColorSource callback;
    public NodeHandle resultHolder;

    public ObservingNode(Callback state, boolean enabled, float z, ColorSource callback) {
        this.state = state;
        this.enabled = enabled;
        this.weight = z;
        this.callback = callback;
    }

    @Override
    public final void onAttach() {
        ObserverUtils.observeReads(this, new ObservingNodeAction(this, 0));
    }

    @Override
    public final void onObservedReadsChanged() {
        // Registering again after each change keeps observation going. Without it, only the first
        // change after attach would be seen.
        ObserverUtils.observeReads(this, new ObservingNodeAction(this, 0));
    }
}
