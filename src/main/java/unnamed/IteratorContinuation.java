/*
 * Continuation frame for a suspending iteration: it holds the iterator, position and last result,
 * and re-enters continueIteration when resumed.
 */
package unnamed;

import java.util.Iterator;

public final class IteratorContinuation extends ContinuationImpl {
	public Iterator iterator;
	public int index;
	public Object result;
	public int resumeFlags;

	@Override public final Object invokeSuspend(Object result) {
		this.result = result;
		resumeFlags |= Integer.MIN_VALUE;
		return CollectionsKt.continueIteration(null, this);
	}

	public IteratorContinuation(Continuation continuation) {
		super(continuation);
	}
}
