/*
 * A no-argument function that computes a navigation bar extent from a width and a mutable state.
 * It delegates to the bottom-navigation calculation when kind is 0 and to the side-navigation
 * calculation otherwise.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import flare.client.app.ui.components.FlareBottomNavKt;
import flare.client.app.ui.components.FlareSideNavKt;
import kotlin.jvm.functions.Function0;

public final class NavBarWidthLambda implements Function0 {

    public final int kind;
    public final float widthDp;
    public final MutableState state;

    public NavBarWidthLambda(float widthDp, MutableState state, int kind) {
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
        // The float is boxed to satisfy Function0's Object return type.
        return result;
    }
}
