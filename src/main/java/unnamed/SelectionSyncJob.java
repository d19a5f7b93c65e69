package unnamed;

import java.util.List;

public final class SelectionSyncJob extends nw2 implements iw0 {

	public final StackEntry selection;
	public final NavigationState store;
	public final TransitionTracker state;
	public final ObjectFloatTable cache;
	public final MutableStateHolder items;
	public final EntryDispatcher dispatcher;

	public SelectionSyncJob(TransitionTracker state, NavigationState store, StackEntry selection, ObjectFloatTable cache, MutableStateHolder items, EntryDispatcher dispatcher, h30 continuation) {
		super(2, continuation);
		this.state = state;
		this.store = store;
		this.selection = selection;
		this.cache = cache;
		this.items = items;
		this.dispatcher = dispatcher;
	}

	@Override
	public final h30 create(Object object, h30 completion) {
		return new SelectionSyncJob(state, store, selection, cache, items, dispatcher, completion);
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		return ((SelectionSyncJob) create((u40) p1, (h30) p2)).invokeSuspend(w63.a);
	}
	/**
	 * Only acts once the transition has settled on the displayed entry; then completes all items
	 * and drops cached floats of other entries.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public final Object invokeSuspend(Object $result) {
		ResultUtils.throwOnFailure($result);
		if (FlowUtils.equal(state.transition.current(), state.displayed.getValue()) && (store.controller.currentEntry.value() == null || FlowUtils.equal(state.displayed.getValue(), selection))) {
			for(StackEntry entry : (List<StackEntry>)items.getValue()) {
				dispatcher.target().complete(entry);
			}
			ObjectFloatTable cache = this.cache;
			long[] cacheBytes = cache.metadata;

			// The metadata array has one group more than the groups scanned, so a length under 2
			// means nothing to scan.
			int lastGroup = cacheBytes.length - 2;
			if (lastGroup >= 0) {
				int index = 0;
				while (true) {
					long cacheEntry = cacheBytes[index];
					// skip groups without any occupied slot
					if(((~cacheEntry << 7) & cacheEntry & 0x8080808080808080L)!=-9187201950435737472L) {
						// Every group but the last has 8 slots; at index == lastGroup this gives
						// 7.
						int slotCount = 8-(~(index - lastGroup) >>> 31);
						for (int slot = 0; slot < slotCount; slot++) {
							// A control byte below 128 marks an occupied slot.
							if ((cacheEntry & 0xffL) < 128L) {
								int slotIndex = (index << 3) + slot;
								Object cacheEntryKey = cache.keys[slotIndex];
								float cacheEntryValue = cache.values[slotIndex];
								if(!FlowUtils.equal((String) cacheEntryKey, ((StackEntry) state.displayed.getValue()).id)){
									// remove the entry and mark its slot as deleted
									cache.size--;
									long[] metadata = cache.metadata;
									int capacity = cache.capacity;
									int group = slotIndex >> 3;
									int shift = (slotIndex & 7) << 3;
									// Writes the deleted marker 254 to the slot's group and to its
									// mirrored copy, so both views of the control bytes agree.
									metadata[(slotIndex - 7 & capacity) + (capacity & 7) >> 3] = metadata[group] = metadata[group] & ~(255L << shift) | 254L << shift;
									cache.keys[slotIndex] = null;
								}
							}
							cacheEntry>>=8;
						}
						// A partial group is the last one, so scanning stops.
						if(slotCount!=8) break;
					}
					if(index==lastGroup) {
						break;
					}
					index++;
				}
			}
		}

		return w63.a;
	}
}
