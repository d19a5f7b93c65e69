package unnamed;

/**
 * Runs the stored action on the target dispatcher once the delay timer fires.
 */
public final class DelayedCallback extends DelayedTask {
	public final Dispatcher target;
	public final Continuation3 action;
	public DelayedCallback(Dispatcher target, long time, Continuation3 action) {
		super(time);
		this.target = target;
		this.action = action;
	}

	@Override
	public final void run() {
		action.resumeOn(target);
	}

	@Override
	public final String toString() {
		// Appends the action so a pending task can be told apart in logs.
		return super.toString() + action;
	}
}
