package unnamed;

import flare.client.app.ui.components.FlareBottomNavKt;
import flare.client.app.ui.components.FlareSideNavKt;

/**
 * Kind 0 returns the bottom bar extent; every other kind returns the side bar extent. The float is
 * returned boxed.
 */
public final class NavBarWidthLambda implements ContentSlot {

    public final int kind;
    public final float widthDp;
    public final MutableFlag state;

    public NavBarWidthLambda(float widthDp, MutableFlag state, int kind) {
        this.kind = kind;
        this.widthDp = widthDp;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        float result;
        switch (this.kind) {
            case 0:
                result = FlareBottomNavKt.barExtent(this.widthDp, this.state);
                break;
            default:
                result = FlareSideNavKt.barExtent(this.widthDp, this.state);
        }
        return result;
    }
}
