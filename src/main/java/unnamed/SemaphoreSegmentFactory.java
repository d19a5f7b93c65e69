/*
 * Singleton two-argument function that builds a new semaphore segment from a long id and the
 * previous segment.
 */
package unnamed;

public final class SemaphoreSegmentFactory extends uw0 implements iw0 {
    /**
     * The arity 2, the owner class and the name and signature strings describe the createSegment
     * target that this instance stands for.
     */
    public static final SemaphoreSegmentFactory INSTANCE = new SemaphoreSegmentFactory(2, dm2.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        long longValue = ((Number) obj).longValue();
        em2 previous = (em2) obj2;
        int i = dm2.a;
        // The new segment links back to previous, and 0 is passed as its third argument.
        return new em2(longValue, previous, 0);
    }

    public SemaphoreSegmentFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
