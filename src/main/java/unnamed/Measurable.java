package unnamed;

/**
 * Measurable capability: validity, directional propagation flags, density conversion and a
 * suspending collector.
 */
public interface Measurable {
    boolean isValid();

    /**
     * Both propagation directions are allowed unless an implementation overrides them.
     */
    default boolean canPropagate() {
        return true;
    }

    default boolean canPropagateReverse() {
        return true;
    }

    float convertDensity(float f);

    Object collectSuspend(RunMode mode, ComposeLambda ComposeLambda, Continuation continuation);
}
