/*
 * Resumption point for FrameAnimator's suspend call: it stores the result, sets the sign bit of
 * suspendState, and re-enters FrameAnimator.continueSuspend with itself.
 */
package unnamed;

public final class ResumeContinuation2 extends Continuation2 {
    public Object result;
    public int suspendState;
    public final FrameAnimator owner;

    public ResumeContinuation2(FrameAnimator owner, Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.suspendState |= Integer.MIN_VALUE;
        return FrameAnimator.continueSuspend(this.owner, this);
    }
}
