/*
 * Wraps one ActionCallback and runs one fixed branch, chosen by $r8$classId at construction, on
 * each invoke argument. Several branches cast the argument, pass it to the wrapped callback and
 * return UnitResult.INSTANCE. Others return the callback's own result, record the returned entry's
 * id in GlobalState, or fill inspector data without calling the callback.
 */
package unnamed;

import android.view.View;

import androidx.room.RoomRawQuery;

import flare.client.app.data.model.SubscriptionEntity;

public final class CallbackDispatch implements ActionCallback {
    public final int $r8$classId;
    public final ActionCallback f$0;

    public CallbackDispatch(int i, ActionCallback actionCallback) {
        this.$r8$classId = i;
        this.f$0 = actionCallback;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any id outside 0 to 6 falls to the Long branch.
        switch (this.$r8$classId) {
            case 0:
                View view = (View) obj;
                this.f$0.invoke(view);
                return UnitResult.INSTANCE;
            case 1:
                SubscriptionEntity subscription = (SubscriptionEntity) obj;
                this.f$0.invoke(subscription);
                return UnitResult.INSTANCE;
            case 2:
                ModifierNode modifierNode = (ModifierNode) obj;
                Boolean bool = null;
                // Only a GestureNode is unwrapped and its inner node passed on. Any other
                // ModifierNode goes to CoroutineGuard.fail, and the result stays null.
                if (modifierNode instanceof GestureNode) {
                    bool = (Boolean) this.f$0.invoke(((GestureNode) modifierNode).node);
                } else {
                    CoroutineGuard.fail("Node is not a GestureNode instance");
                }
                return bool;
            case 3:
                InspectorData inspectorData = (InspectorData) obj;
                // The wrapped callback is stored as the "offset" inspector property here, not
                // called.
                inspectorData.name = "offset";
                inspectorData.properties.add(this.f$0, "offset");
                return UnitResult.INSTANCE;
            case 4:
                // Passes the wrapped callback and the RawQueryArgs to RoomRawQuery.b and returns
                // its result.
                return RoomRawQuery.b(this.f$0, (RawQueryArgs) obj);
            case 5:
                Request payload = (Request) obj;
                Entry entry = (Entry) this.f$0.invoke(payload);
                // The lock makes the read of GlobalState.state and its replacement by the value
                // add returns one step for every thread that uses the same lock.
                synchronized (GlobalState.lock) {
                    GlobalState.state = GlobalState.state.add(entry.getId());
                }
                return entry;
            case 6:
                String text = (String) obj;
                // An empty string becomes "custom". For example, "" forwards "custom" and "abc"
                // forwards "abc".
                this.f$0.invoke(text.length() == 0 ? "custom" : text);
                return UnitResult.INSTANCE;
            default:
                // The Long is unboxed and boxed again, so a null argument throws
                // NullPointerException before the callback runs.
                Long value = (Long) obj;
                return this.f$0.invoke(Long.valueOf(value.longValue()));
        }
    }
}
