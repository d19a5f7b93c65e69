package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class PointerInputHandler implements PointerInputEventHandler {
    public final int mode;
    public final DragCallback block;

    @Override
    public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        int mode = this.mode;
        Object unit = Unit.INSTANCE;
        DragCallback block = this.block;
        switch (mode) {
            case 0:
                Object o = DrawableResources.handlePointerInput(pointerInputScope, block, continuation);
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (o != coroutineSingletons) {
                    return unit;
                }
                return o;
            default:
                Object o2 = DrawableResources.handlePointerInput(pointerInputScope, block, continuation);
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (o2 != coroutineSingletons2) {
                    return unit;
                }
                return o2;
        }
    }

    public PointerInputHandler(DragCallback block, int mode) {
        this.mode = mode;
        this.block = block;
    }
}
