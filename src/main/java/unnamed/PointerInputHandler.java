/*
 * Pointer input handler that runs block once per gesture through awaitEachGesture. mode selects a
 * switch branch, but both branches make the same call and return the same way.
 */
package unnamed;

import androidx.compose.foundation.gestures.ForEachGestureKt;
import androidx.compose.ui.input.pointer.PointerInputScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class PointerInputHandler implements PointerInputEventHandler {
    public final int mode;
    public final Function2 block;

    @Override
    public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        int mode = this.mode;
        Object unit = Unit.INSTANCE;
        Function2 block = this.block;
        switch (mode) {
            // A suspended call hands COROUTINE_SUSPENDED back so the caller suspends. A finished
            // call returns Unit, not awaitEachGesture's own result.
            case 0:
                Object o = ForEachGestureKt.awaitEachGesture(pointerInputScope, block, continuation);
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (o != coroutineSingletons) {
                    return unit;
                }
                return o;
            default:
                Object o2 = ForEachGestureKt.awaitEachGesture(pointerInputScope, block, continuation);
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (o2 != coroutineSingletons2) {
                    return unit;
                }
                return o2;
        }
    }

    public PointerInputHandler(Function2 block, int mode) {
        this.mode = mode;
        this.block = block;
    }
}
