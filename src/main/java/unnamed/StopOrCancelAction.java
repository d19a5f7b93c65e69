/*
 * A Function0 that forwards to a TextDragObserver: kind 0 calls onStop, any other kind calls
 * onCancel, and each call returns Unit.INSTANCE.
 */
package unnamed;

import androidx.compose.foundation.text.TextDragObserver;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StopOrCancelAction implements Function0 {
    public final int kind;
    public final TextDragObserver target;

    public StopOrCancelAction(TextDragObserver callbacks, int i) {
        this.kind = i;
        this.target = callbacks;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                TextDragObserver callbacks = this.target;
                callbacks.onStop();
                return unit;
            default:
                TextDragObserver callbacks2 = this.target;
                callbacks2.onCancel();
                return unit;
        }
    }
}
