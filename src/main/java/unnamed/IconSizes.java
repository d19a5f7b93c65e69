/*
 * Exposes SizeSpec constants from SizeSpecs.of for 4, 8, 12, 16, 20, 28, 32 and 48, plus ZERO, a
 * SizeValue of 0. ZERO is assigned in the static block when the class loads, after the field
 * initializers above have run in declaration order.
 */
package unnamed;

public abstract class IconSizes {
    public static final SizeSpec SIZE_48 = SizeSpecs.of(48.0F);
    public static final SizeSpec SIZE_28 = SizeSpecs.of(28.0F);
    public static final SizeSpec SIZE_32 = SizeSpecs.of(32.0F);
    public static final SizeSpec SIZE_4 = SizeSpecs.of(4.0F);
    public static final SizeSpec SIZE_16 = SizeSpecs.of(16.0F);
    public static final SizeSpec SIZE_20 = SizeSpecs.of(20.0F);
    public static final SizeSpec SIZE_12 = SizeSpecs.of(12.0F);
    public static final SizeSpec SIZE_8 = SizeSpecs.of(8.0F);
    public static final SizeValue ZERO;

    static {
        new SizeValue(48.0F);
        new SizeValue(28.0F);
        new SizeValue(32.0F);
        new SizeValue(4.0F);
        new SizeValue(16.0F);
        new SizeValue(20.0F);
        new SizeValue(12.0F);
        ZERO = new SizeValue(0.0F);
        new SizeValue(8.0F);
    }
}
