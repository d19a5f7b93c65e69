package unnamed;

public interface AnimationRunner {
    /**
     * Runs the block toward the given value and may suspend through the continuation.
     */
    Object animate(AnimationBlock animationBlock, float value, ContinuationRef continuation);
}
