package unnamed;

/**
 * Fires by invoking onEvent, which must be set first or fire throws.
 */
public final class BroadcastCallback extends CallbackBase {
	public ContentSlot onEvent;

	@Override
	public final void fire() {
		onEvent.invoke();
	}

	public BroadcastCallback(ComposerUtils owner) {
		super(owner);
	}
}
