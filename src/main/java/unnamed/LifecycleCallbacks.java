/*
 * Immutable holder of a start Runnable, an end Runnable and a u43 value between them.
 */
package unnamed;

public final class LifecycleCallbacks {
	public final Runnable onStart;
	public final u43 state;
	public final Runnable onEnd;

	public LifecycleCallbacks(Runnable onStart, u43 state, Runnable onEnd) {
		this.onStart = onStart;
		this.state = state;
		this.onEnd = onEnd;
	}

}
