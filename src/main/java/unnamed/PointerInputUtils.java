/*
 * Decides whether a pointer event counts as having pointer input, from the change types and the
 * source of the underlying Android input event.
 */
package unnamed;

import android.view.InputEvent;

import java.util.List;

public abstract class PointerInputUtils {
    public static final SelectionAdjuster defaultFilter = SelectionAdjusters.defaultAdjuster;

    public static final boolean hasPointerInput(PointerEventData pointerEvent) {
        List list = pointerEvent.changes;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            // The result is true when every change has type 2, including for an empty list; at the
            // first other type, the answer depends only on the event source.
            if (((PointerChangeData) list.get(i)).type != 2) {
                // 8194 is the mouse source, 1048584 the touchpad source
                InputEvent inputEvent = pointerEvent.inputEvent();
                if (inputEvent == null || !inputEvent.isFromSource(8194)) {
                    InputEvent inputEvent2 = pointerEvent.inputEvent();
                    if (inputEvent2 == null || !inputEvent2.isFromSource(1048584)) {
                        return false;
                    }
                }
                return true;
            }
        }
        return true;
    }
}
