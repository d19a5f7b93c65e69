/*
 * Continuation state for nm1.S. On resume it saves the result, sets the top bit (0x80000000) of
 * label, and calls nm1.S again with itself.
 */
package unnamed;

public final class ResumeContinuation extends Continuation2 {
	public ExecutionContext context;
	public Object tempA;
	public Object tempB;
	public Object result;
	public int label;

	@Override
	public final Object invokeSuspend(Object $result) {
		result = (Object) ($result);
		label = (label | 0x80000000);
		return nm1.S(null, null, null, null, this);
	}

	public ResumeContinuation(h30 $completion) {
		super($completion);
	}
}
