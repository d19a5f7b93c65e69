package unnamed;

/**
 * Only mode 0 forwards back-gesture events to its Delegate. Other modes react only to execute.
 */
public final class CancellableCallback extends BaseCallback {
    public final int mode;
    public final Object value;

    /**
     * The only constructor that passes true to the base. It selects mode 2, and execute hands this
     * callback to the action.
     */
    public CancellableCallback(BackAction action) {
        super(true);
        this.mode = 2;
        this.value = action;
    }

    @Override
    public final void execute() {
        int i = this.mode;
        Object obj = this.value;
        switch (i) {
            case 0:
                ((Delegate) obj).execute();
                return;
            case 1:
                ((NavigationState) obj).execute();
                return;
            default:
                ((BackAction) obj).invoke(this);
                return;
        }
    }

    @Override
    public void onBackProgressed(BackEvent backEvent) {
        if (this.mode != 0) {
            return;
        }
        ((Delegate) this.value).onBackProgressed(backEvent);
    }

    @Override
    public void onBackStarted(BackEvent backEvent) {
        if (this.mode != 0) {
            return;
        }
        ((Delegate) this.value).onBackStarted();
    }

    @Override
    public void onBackCancelled() {
        if (this.mode != 0) {
            return;
        }
        ((Delegate) this.value).onBackCancelled();
    }

    public CancellableCallback(Object obj, int i) {
        super(false);
        this.mode = i;
        this.value = obj;
    }
}
