package unnamed;

/**
 * Tracked state that also exposes its current value.
 */
public interface ValueHolder extends TrackedState {
	Object getValue();
}
