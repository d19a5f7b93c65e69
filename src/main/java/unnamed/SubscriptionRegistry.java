/*
 * Registry of listener tokens keyed by id. It holds a listener list sorted on demand, a set of
 * active ids, an id counter seeded by the constructor, and a state flow of active ids that
 * getActiveIds reads. removeListener drops a token only when its id is active, then reports the id
 * to onRemoved. applyRange forwards an id range to the dispatcher's change set.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLong;

public final class SubscriptionRegistry {
    public final ArrayList listeners = new ArrayList();
    public final AtomicLong idCounter;
    public final IdSet activeIds;
    public final StateFlowHolder lazyActive;
    public boolean sorted;
    public DelegatingHolder dispatcher;
    public ChangeTracker onStart;
    public ViewModelCallback onPress;
    public ViewModelCallback timer;
    public ViewModelCallback onRemoved;
    public ObserverHandle node;
    public static final SaverSpec DEFAULT_SPEC = new SaverSpec(1, new ByteSpec(24, (byte) 0), new PropertyConverter(8));

    public SubscriptionRegistry(long initialId) {
        StateFlowHolder stateFlow;
        IdSet set = EmptyState.EMPTY;
        // activeIds and the flow behind lazyActive are separate objects. The flow starts at
        // EmptyState.EMPTY, and getActiveIds reads the flow, not this set.
        this.activeIds = new IdSet();
        this.idCounter = new AtomicLong(initialId);
        IdSet activeIdSet = EmptyState.EMPTY;
        activeIdSet.getClass();
        stateFlow = StateFlows.create(activeIdSet);
        this.lazyActive = stateFlow;
    }

    public final IdSet getActiveIds() {
        return (IdSet) this.lazyActive.getValue();
    }

    public final boolean applyRange(LayoutNode node, long startId, long endId, SelectionAdjuster callback, boolean updating) {
        DelegatingHolder delegator = this.dispatcher;
        boolean result = true;
        // Without a dispatcher nothing is applied and true is returned.
        if (delegator != null) {
            ChangeSet set = delegator.delegate;
            // Both ids are turned into positions within node, and the updating flag is set before
            // updateRange runs over them.
            long start = set.positionOf(node, startId);

            // compute end
            long end = set.positionOf(node, endId);

            // apply
            set.setUpdating(updating);

            result = set.updateRange(start, end, false, callback);
        }
        return result;
    }

    public final ArrayList getSortedListeners(LayoutNode node) {
      boolean sorted = this.sorted;
      ArrayList listeners = this.listeners;



         // The list is sorted only once. While sorted stays true, later calls return it unchanged,
         // so the flag has to be cleared to get a new sort.
         if (!sorted) {
          Sorter2 sorter = new Sorter2(node, 20);
          Lists.sortWith(listeners, new Comparator3(sorter, 3));
          this.sorted = true;
      }
      return listeners;
    }

    public final void removeListener(ListenerToken listener) {
        long id = listener.id;

        IdSet active = this.activeIds;
        // Ids that are not active return early, so a token is removed and reported only while its
        // id is active.
        if (!active.contains(id))
        {
            return;
        }
        else
        {
            this.listeners.remove(listener); 

            active.remove(id); 

            ViewModelCallback onRemoved = this.onRemoved;
            if (onRemoved != null)
            {
                onRemoved.invoke(id); 
            }
        }
    }
}
