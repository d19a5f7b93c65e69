/*
 * A continuation frame for ItemLoader.loadItems. items, cursor, index and count hold that method's
 * locals across suspensions. invokeSuspend stores the resumed result, sets the sign bit of label
 * and re-enters loadItems with this same frame.
 */
package unnamed;

import java.util.List;

public final class SuspendStateMachine extends ContinuationFrame {
    public final ItemLoader owner;
    public List items;
    public RecordCursor cursor;
    public int index;
    public int count;
    public Object result;
    public int label;

    public SuspendStateMachine(ItemLoader loader, ContinuationFrame completion) {
        super(completion);
        this.owner = loader;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadItems(this);
    }
}
