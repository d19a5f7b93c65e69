package unnamed;

import flare.client.app.ui.components.FlareComponentsKt;

import java.util.List;

/**
 * Id 0 builds the selector; any other id sets the flag when a list is present and otherwise calls
 * the fallback slot.
 */
public final class SelectionFunction0 implements ContentSlot {
    public final int $r8$classId;
    public final List f$0;
    public final ContentSlot f$1;
    public final MutableFlag f$2;

    public SelectionFunction0(List list, ContentSlot contentSlot, MutableFlag mutableFlag, int i) {
        this.$r8$classId = i;
        this.f$0 = list;
        this.f$1 = contentSlot;
        this.f$2 = mutableFlag;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                return FlareComponentsKt.buildSelector(this.f$0, this.f$1, this.f$2);
            default:
                List list = this.f$0;
                if (list != null) {
                    this.f$2.setValue(Boolean.TRUE);
                } else {
                    this.f$1.invoke();
                }
                return UnitResult.INSTANCE;
        }
    }
}
