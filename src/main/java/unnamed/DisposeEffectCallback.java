/*
 * Given a ScaffoldState, runs the onDispose slot first and then closes the state unless the
 * optional remember slot returns false. Both mode branches run identical code, so the mode does
 * not change behaviour.
 */
package unnamed;

public final class DisposeEffectCallback implements ActionCallback {
    public final int mode;
    public final ContentSlot $onDispose;
    public final ContentSlot $remember;

    public DisposeEffectCallback(ContentSlot contentSlot, ContentSlot contentSlot2, int i) {
        this.mode = i;
        this.$onDispose = contentSlot;
        this.$remember = contentSlot2;
    }

    @Override // unnamed.ActionCallback
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                ScaffoldState it = (ScaffoldState) obj;
                this.$onDispose.invoke();
                ContentSlot contentSlot = this.$remember;
                // A null remember slot counts as true. For example, no slot closes the state,
                // while a slot returning false leaves it open.
                if (contentSlot != null ? ((Boolean) contentSlot.invoke()).booleanValue() : true) {
                    it.close();
                }
                return Unit.INSTANCE;
            default:
                ScaffoldState it2 = (ScaffoldState) obj;
                this.$onDispose.invoke();
                ContentSlot contentSlot2 = this.$remember;
                if (contentSlot2 != null ? ((Boolean) contentSlot2.invoke()).booleanValue() : true) {
                    it2.close();
                }
                return Unit.INSTANCE;
        }
    }
}
