package unnamed;

public final class StopOrCancelAction implements ContentSlot {
    public final int kind;
    public final SessionCallbacks target;

    public StopOrCancelAction(SessionCallbacks callbacks, int i) {
        this.kind = i;
        this.target = callbacks;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                SessionCallbacks callbacks = this.target;
                callbacks.onStop();
                return unit;
            default:
                SessionCallbacks callbacks2 = this.target;
                callbacks2.onCancel();
                return unit;
        }
    }
}
