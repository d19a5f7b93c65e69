/*
 * Zero-argument callback over a list, a fallback Function0 and a MutableState, with its branch
 * fixed by $r8$classId. Branch 0 hands all three to FlareComponentsKt.buildSelector. Any other
 * value sets the state to true when the list is non-null and calls the fallback when it is null.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import flare.client.app.ui.components.FlareComponentsKt;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SelectionFunction0 implements Function0 {
    public final int $r8$classId;
    public final List f$0;
    public final Function0 f$1;
    public final MutableState f$2;

    public SelectionFunction0(List list, Function0 contentSlot, MutableState mutableFlag, int i) {
        this.$r8$classId = i;
        this.f$0 = list;
        this.f$1 = contentSlot;
        this.f$2 = mutableFlag;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                FlareComponentsKt.buildSelector(this.f$0, this.f$1, this.f$2);
                return Unit.INSTANCE;
            default:
                List list = this.f$0;
                // A non-null but empty list still sets the state to true; only null reaches the
                // fallback.
                if (list != null) {
                    this.f$2.setValue(Boolean.TRUE);
                } else {
                    this.f$1.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
