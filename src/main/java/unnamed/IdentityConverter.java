package unnamed;

/**
 * Passes every value through unchanged, so f(x) == x for any float including NaN.
 */
public final class IdentityConverter implements zh2 {
    @Override
    public final float a(float f) {
        return f;
    }
}
