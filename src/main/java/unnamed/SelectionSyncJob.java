/*
 * Coroutine body that acts only when the navigation transition has settled on the selected entry.
 * It then reports each listed entry's transition as complete and removes every float cache entry
 * whose key is not the target entry's id. There is no suspending work, so one invokeSuspend call
 * finishes it.
 */
package unnamed;

import androidx.collection.MutableObjectFloatMap;
import androidx.compose.animation.core.Transition;
import androidx.compose.runtime.State;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.ComposeNavigator;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class SelectionSyncJob extends SuspendLambda implements Function2<Object, Object, Object> {

	public final NavBackStackEntry selection;
	public final NavHostController store;
	public final Transition state;
	public final MutableObjectFloatMap cache;
	public final State items;
	public final ComposeNavigator dispatcher;

	public SelectionSyncJob(Transition state, NavHostController store, NavBackStackEntry selection, MutableObjectFloatMap cache, State items, ComposeNavigator dispatcher, Continuation continuation) {
		super(2, continuation);
		this.state = state;
		this.store = store;
		this.selection = selection;
		this.cache = cache;
		this.items = items;
		this.dispatcher = dispatcher;
	}

	@Override
	public final Continuation create(Object object, Continuation completion) {
		return new SelectionSyncJob(state, store, selection, cache, items, dispatcher, completion);
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		return ((SelectionSyncJob) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
	}
	@SuppressWarnings("unchecked")
	@Override
	public final Object invokeSuspend(Object $result) {
		ResultKt.throwOnFailure($result);
		// The body acts only when current and target state agree and either no entry is current or
		// the target is selection. Otherwise it returns Unit with nothing changed.
		if (Intrinsics.areEqual(state.getCurrentState(), state.getTargetState()) && (store.getCurrentBackStackEntry() == null || Intrinsics.areEqual(state.getTargetState(), selection))) {
			for(NavBackStackEntry entry : (List<NavBackStackEntry>)items.getValue()) {
				dispatcher.onTransitionComplete(entry);
			}
			MutableObjectFloatMap cache = this.cache;
			long[] cacheBytes = cache.metadata;

			// Metadata holds one long per group of eight slots, and the scan stops at length minus
			// 2. An array of length 3, for example, scans groups 0 and 1.
			int lastGroup = cacheBytes.length - 2;
			if (lastGroup >= 0) {
				int index = 0;
				while (true) {
					long cacheEntry = cacheBytes[index];
					// skip groups without any occupied slot
					if(((~cacheEntry << 7) & cacheEntry & 0x8080808080808080L)!=-9187201950435737472L) {
						// Every group scans 8 slots except the last, which scans 7. Below
						// lastGroup, ~(index - lastGroup) is non-negative, so the shift gives 0;
						// at lastGroup, ~0 is -1, so the shift gives 1.
						int slotCount = 8-(~(index - lastGroup) >>> 31);
						for (int slot = 0; slot < slotCount; slot++) {
							// The low byte is the current slot's control byte, and a value under
							// 128 marks an occupied slot. The shift at the end of the loop moves
							// on to the next slot's byte.
							if ((cacheEntry & 0xffL) < 128L) {
								int slotIndex = (index << 3) + slot;
								Object cacheEntryKey = cache.keys[slotIndex];
								float cacheEntryValue = cache.values[slotIndex];
								if(!Intrinsics.areEqual((String) cacheEntryKey, ((NavBackStackEntry) state.getTargetState()).getId())){
									// remove the entry and mark its slot as deleted
									cache._size--;
									long[] metadata = cache.metadata;
									int capacity = cache._capacity;
									int group = slotIndex >> 3;
									int shift = (slotIndex & 7) << 3;
									// Writes 254 both into the slot's byte and into a second
									// position computed from the capacity, and the two writes must
									// agree. For slotIndex 10, the group is 1 and the shift is 16,
									// so bits 16 to 23 change.
									metadata[(slotIndex - 7 & capacity) + (capacity & 7) >> 3] = metadata[group] = metadata[group] & ~(255L << shift) | 254L << shift;
									cache.keys[slotIndex] = null;
								}
							}
							cacheEntry>>=8;
						}
						// A group shorter than 8 slots is the last one, so the scan ends here. The
						// index check below ends the scan when the last group was skipped as
						// empty.
						if(slotCount!=8) break;
					}
					if(index==lastGroup) {
						break;
					}
					index++;
				}
			}
		}

		return Unit.INSTANCE;
	}
}
