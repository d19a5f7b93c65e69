/*
 * Suspend lambda that records one ping result in the view model's ping-state map. invoke unboxes
 * the ping id, time and URL, stores them in a fresh lambda and runs its body at once with Unit.
 * The body copies the current map, puts a Result for that id whose second field is true only for a
 * negative time, and publishes the copy with compareAndSet.
 */
package unnamed;

import flare.client.app.data.model.PingState;
import flare.client.app.ui.MainViewModel;

import java.util.Map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class PingRecordingLambda extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
	public long pingId;
	public long timeMs;
	public String url;
	public final MainViewModel model;
	public PingRecordingLambda(MainViewModel model, Continuation continuation) {
		super(4, continuation);
		this.model = model;
	}

	@Override public final Object invoke(Object pingIdObj, Object timeMsObj, Object urlObj, Object continuationObj) {
		long pingId = ((Number)pingIdObj).longValue();
		long timeMs = ((Number)timeMsObj).longValue();
		String url = (String)urlObj;
		Continuation continuation = (Continuation)continuationObj;
		// A fresh instance per call keeps these arguments separate from any other call made on
		// this object.
		PingRecordingLambda lambda = new PingRecordingLambda(model, continuation);
		lambda.pingId = pingId;
		lambda.timeMs = timeMs;
		lambda.url = url;
		Unit unit = Unit.INSTANCE;
		lambda.invokeSuspend(unit);
		return unit;
	}

	@Override public final Object invokeSuspend(Object result) {
		long pingId = this.pingId;
		long timeMs = this.timeMs;
		String url = this.url;
		ResultKt.throwOnFailure(result);
		MutableStateFlow $this$update$iv = model._pingStates;
		// retry until the copied map is stored without a concurrent change
		while (true) {
			MutableStateFlow $this$update$iv$iv = $this$update$iv;
			Object prev$iv$iv = $this$update$iv$iv.getValue();
			// Working on a copy leaves the previous map untouched for anyone still reading it.
			Map map = MapsKt.toMutableMap((Map)prev$iv$iv);
			// For example, timeMs -1 stores a Result with the second field true; 0 or more makes
			// it false.
			map.put(new Long(pingId), new PingState.Result(timeMs, timeMs < 0L, url));
			if ($this$update$iv$iv.compareAndSet(prev$iv$iv, map)) {
				return Unit.INSTANCE;
			}
		}
	}
}
