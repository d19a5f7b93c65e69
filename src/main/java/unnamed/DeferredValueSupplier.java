/*
 * Depending on kind, either applies the owner's offset and returns Unit, or returns a PackedOffset
 * holding the owner's cached offset (kind 1) or the origin mapped through the node in
 * positionState (any other kind).
 */
package unnamed;

public final class DeferredValueSupplier implements ContentSlot {

	public final int kind;
	public final PositionAwareNode owner;

	public DeferredValueSupplier(PositionAwareNode owner, int kind) {
		this.kind = kind;
		this.owner = owner;
	}

	@Override public final Object invoke() {
		int kind = this.kind;
		PositionAwareNode owner = this.owner;
		long value = 0;
		switch (kind) {
			case 0: {
				owner.applyOffset();
				return Unit.INSTANCE;
			}
			case 1: {
				value = owner.cachedOffset;
				break;
			}
			default: {
				AlignmentLinesOwner node = (AlignmentLinesOwner)owner.positionState.getValue();
				// fallback packs Float.NaN into both halves
				value = node != null ? node.mapOffset(0L) : 9205357640488583168L;
				break;
			}
		}

		// Kind 1 and every other kind end here, boxing the raw long into a PackedOffset.
		return new PackedOffset(value);
	}
}
