/*
 * Shared constants: a NaN size pair, a two-way size converter, and two values that pack the bits
 * of 0.01f into both 32-bit halves of a long.
 */
package unnamed;

public abstract class UnsetValues {

	public static final FloatPair UNSPECIFIED_SIZE = new FloatPair(Float.NaN, Float.NaN);
	public static final TwoWayConverter SIZE_CONVERTER = new TwoWayConverter(new SizeConverterLambda(6), new SizeConverterLambda(7));
	public static final long DEFAULT_THRESHOLD;

	public static final ThresholdSpec DEFAULT_ANIMATION_VALUE = new ThresholdSpec(new PackedOffset((long) Float.floatToRawIntBits(0.01f) & 0xFFFFFFFFL | ((long)Float.floatToRawIntBits(0.01f) << 32)));

	static {
		long bits = (long) Float.floatToRawIntBits(0.01f);
		// The mask stops a negative bit pattern from sign-extending into the high half.
		DEFAULT_THRESHOLD = bits & 0xFFFFFFFFL | (bits << 32);
	}
}
