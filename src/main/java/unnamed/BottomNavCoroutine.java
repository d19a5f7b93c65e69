/*
 * Runs one of two small coroutine bodies, each applying a value captured at construction. Mode 0
 * passes the visible flag to a SettingsViewModel's bottom-navigation visibility setter. Any other
 * mode clears a Compose MutableState to null. create rebuilds the instance with the same target
 * and flag, invoke runs that copy at once and returns Unit, and neither body suspends.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import flare.client.app.ui.SettingsViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class BottomNavCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int mode;
    public final Object $target;
    /**
     * Read only by mode 0; the clearing branch ignores it.
     */
    public final boolean visible;

    public BottomNavCoroutine(Object obj, boolean z, Continuation continuation, int i) {
        super(2, continuation);
        this.mode = i;
        this.$target = obj;
        this.visible = z;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.mode) {
            case 0:
                return new BottomNavCoroutine((SettingsViewModel) this.$target, this.visible, continuation, 0);
            default:
                // Any mode other than 0 becomes mode 1 in the copy.
                return new BottomNavCoroutine((MutableState) this.$target, this.visible, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        Unit unit = Unit.INSTANCE;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (i) {
            case 0:
                ((BottomNavCoroutine) create(coroutineScope, continuation)).invokeSuspend(unit);
                return unit;
            default:
                ((BottomNavCoroutine) create(coroutineScope, continuation)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.mode;
        Unit unit = Unit.INSTANCE;
        Object obj2 = this.$target;
        switch (i) {
            case 0:
                ResultKt.throwOnFailure(obj);
                ((SettingsViewModel) obj2).setComposeBottomNavIsVisible(this.visible);
                return unit;
            default:
                MutableState mutableState = (MutableState) obj2;
                ResultKt.throwOnFailure(obj);
                // Writes only when the state holds a value, so a state that is already null is
                // left untouched.
                if (mutableState.getValue() != null) {
                    mutableState.setValue(null);
                }
                return unit;
        }
    }
}
