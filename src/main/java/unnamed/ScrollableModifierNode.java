/*
 * Layout and semantics node that lets its child scroll along one axis, chosen by vertical.
 * Measuring lifts the limit on that axis, measures the child, clips the reported size to the
 * incoming constraints, and writes the overflow, viewport size and content size into the shared
 * ScrollState. The overflow is also passed to the placement step. Semantics mark the node and
 * expose a scroll range under the key for its axis.
 */
package unnamed;

public final class ScrollableModifierNode extends ModifierNode implements LayoutModifier, SemanticsModifier {
	public ScrollState scrollState;
	public boolean vertical;

	@Override
	public final void applySemantics(ValueCallback receiver) {
		PropertyRef[] elements = SemanticsProps.properties;
		SemanticsKey marker = SemanticsKeys.marker;
		PropertyRef markerProperty = elements[6];
		receiver.set(marker, Boolean.TRUE);
		ScrollRange range = new ScrollRange(new ScrollValueLambda(this, 0), new ScrollValueLambda(this, 1));
		// Only one range key is set, the one for the scroll axis.
		if (this.vertical) {
			SemanticsKey verticalKey = SemanticsKeys.verticalScrollRange;
			PropertyRef verticalProperty = elements[13];
			receiver.set(verticalKey, range);
		} else {
			SemanticsKey horizontalKey = SemanticsKeys.horizontalScrollRange;
			PropertyRef horizontalProperty = elements[12];
			receiver.set(horizontalKey, range);
		}
	}

	@Override
	public final int maxIntrinsicHeight(IntrinsicScope $this$maxIntrinsicHeight, IntrinsicMeasurable measurable, int _width) {
		// A vertical scroller passes the given width on; a horizontal one asks with unbounded
		// width, because its content may extend sideways.
		int size = this.vertical ? _width : Integer.MAX_VALUE;
		return measurable.maxIntrinsicHeight(size);
	}

	@Override
	public final int maxIntrinsicWidth(IntrinsicScope $this$maxIntrinsicWidth, IntrinsicMeasurable measurable, int _height) {
		// The reverse rule: vertical scrollers ask with unbounded height, horizontal ones keep the
		// given height.
		int size = this.vertical ? Integer.MAX_VALUE : _height;
		return measurable.maxIntrinsicWidth(size);
 	}

	@Override
	public final MeasureResult measure_3p2s80s(LayoutFactory _$this$measure, LookaheadMeasurable _$this$measure_u24lambda_u240, long _constraints) {
		Orientation orientation = Orientation.Horizontal;
		if (this.vertical) {
			orientation = Orientation.Vertical;
		}

		ScrollChecks.checkConstraints(_constraints, orientation);
		int maxHeight = this.vertical ? Integer.MAX_VALUE : ConstraintsUtil.maxHeight(_constraints);
		// The child gets Integer.MAX_VALUE as its max on the scroll axis and keeps the incoming
		// max on the other axis.
		Placeable placeable = _$this$measure_u24lambda_u240.measure(ConstraintsUtil.copy(_constraints, 0, this.vertical ? ConstraintsUtil.maxWidth(_constraints) : Integer.MAX_VALUE, 0, maxHeight, 5));
		int width = placeable.width;
		// The reported size is the child's size clipped to the incoming max; for example, a child
		// 1500 tall under a max of 1000 gets height 1000.
		int limit = ConstraintsUtil.maxWidth(_constraints);
		if (width > limit) {
			width = limit;
		}

		int height = placeable.height;
		limit = ConstraintsUtil.maxHeight(_constraints);
		if (height > limit) {
			height = limit;
		}

		// Overflow on the scroll axis becomes the maximum scroll (1500 - 1000 = 500 in the
		// example). It is never negative, because the clipped size never exceeds the child's size.
		// Horizontal scrollers use the width overflow instead.
		int scrollHeight = placeable.height - height;
		int scrollWidth = placeable.width - width;
		if (!this.vertical) {
			scrollHeight = scrollWidth;
		}

		IntCell h = this.scrollState.maxValue;
		IntCell value = this.scrollState.value;
		h.set(scrollHeight);
		StateSnapshot snapshot = ProxyLinkFormatter.current();
		Function1 previous = null;
		if (snapshot != null) {
			previous = snapshot.readObserver();
		}

		StateSnapshot entered = ProxyLinkFormatter.enter(snapshot);

		// clamp the current value to the new maximum inside the snapshot
		try {
			// For example, a value of 700 with a new maximum of 500 becomes 500; a value at or
			// below the maximum is left alone.
			if (value.get() > scrollHeight) {
				value.set(scrollHeight);
			}
		} finally {
			// The finally block restores the previous snapshot even if reading or writing the
			// value throws.
			ProxyLinkFormatter.exit(snapshot, entered, previous);
		}

		ScrollState scrollState = this.scrollState;
		// The viewport is the clipped size on the scroll axis, and the content is the child's full
		// size on that axis.
		int finalWidth = this.vertical ? height : width;
		scrollState.viewportSize.set(finalWidth);
		scrollState = this.scrollState;
		int maxWidth = this.vertical ? placeable.height : placeable.width;
		scrollState.contentSize.set(maxWidth);
		// Placement receives the overflow and the measured child, while the layout reports the
		// clipped width and height.
		WrappedInvoker placement = new WrappedInvoker(this, scrollHeight, 2, placeable);
		return _$this$measure.layout(width, height, EmptyMap.INSTANCE, placement);
	}

	@Override
	public final int minIntrinsicHeight(IntrinsicScope $this$minIntrinsicHeight, IntrinsicMeasurable measurable, int _width) {
		// Same axis rule as maxIntrinsicHeight.
		int size = this.vertical ? _width : Integer.MAX_VALUE;
		return measurable.minIntrinsicHeight(size);
	}

	@Override
	public final int minIntrinsicWidth(IntrinsicScope $this$minIntrinsicWidth, IntrinsicMeasurable measurable, int _height) {
		int size = this.vertical ? Integer.MAX_VALUE : _height;
		return measurable.minIntrinsicWidth(size);
	}
}
