/*
 * Captures the arguments of one haze effect call and replays them when invoked with a composer.
 * Everything is forwarded to HazeControls.render, and the call returns w63.a.
 */
package unnamed;

import dev.chrisbanes.haze.HazeState;

public final class HazeEffectInvoker implements iw0 {

	public final HazeState hazeState;
	public final ActionCallback backgroundColor;
	public final ActionCallback noise;
	public final ContentSlot effectStyle;
	public final ActionCallback tintAlpha;
	public final ActionCallback tint;
	public final String tag;
	public final long blurRadius;
	public final String label;
	public final boolean useBackground;
	public final boolean enabled;
	public final boolean progressive;
	public final ActionCallback shape;

	@Override
	public final Object invoke(Object p1, Object p2) {
		ComposerHandle p1C = (ComposerHandle) p1;
		// The changed flags are always derived from 1 here. The constructor's flags argument is
		// not stored, and p2 is ignored.
		int i = ComposerUtils.changedFlags(1);
		// Arguments are passed in the constructor's parameter order, which differs from the field
		// declaration order, so keep the two lists aligned when adding a value.
		HazeControls.render(enabled, tint, useBackground, backgroundColor, label, tintAlpha, tag, shape, progressive, noise, effectStyle, blurRadius, hazeState, p1C, i);
		return w63.a;
	}

	public HazeEffectInvoker(boolean enabled, ActionCallback tint, boolean useBackground, ActionCallback backgroundColor, String label, ActionCallback tintAlpha, String tag, ActionCallback shape, boolean progressive, ActionCallback noiseFactor, ContentSlot effectStyle, long blurRadius, HazeState hazeState, int flags) {
		this.enabled = enabled;
		this.tint = tint;
		this.useBackground = useBackground;
		this.backgroundColor = backgroundColor;
		this.label = label;
		this.tintAlpha = tintAlpha;
		this.tag = tag;
		this.shape = shape;
		this.progressive = progressive;
		this.noise = noiseFactor;
		this.effectStyle = effectStyle;
		this.blurRadius = blurRadius;
		this.hazeState = hazeState;
	}
}
