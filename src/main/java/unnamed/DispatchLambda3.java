/*
 * Packages one of two composable calls as a function of a Composer and an Integer, so the same
 * object can be invoked again for a redraw. The constructor used fixes lambdaIndex, which picks
 * the call. The stored float, long and captured object are passed through unchanged.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DispatchLambda3 implements Function2 {
    /**
     * 0 calls ComposeCards.loadingDots; any other value calls Border.FlareSliderSection.
     */
    public final int lambdaIndex;
    /**
     * A Modifier for index 0 and a Function1 callback otherwise; invoke casts it back, so a
     * mismatch fails with ClassCastException.
     */
    public final Object capture;
    public final float floatArg;
    public final long longArg;

    public DispatchLambda3(float f, long j, Function1 callback, int i) {
        this.lambdaIndex = 1;
        this.floatArg = f;
        this.longArg = j;
        this.capture = callback;
    }

    public DispatchLambda3(float f, int i, long j, Modifier modifier) {
        this.lambdaIndex = 0;
        this.capture = modifier;
        this.longArg = j;
        this.floatArg = f;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer;
        int intValue;
        switch (this.lambdaIndex) {
            case 0:
                composer = (Composer) obj;
                intValue = ((Integer) obj2).intValue();
                Modifier modifier = (Modifier) this.capture;
                long longValue = this.longArg;
                float floatValue = this.floatArg;
                ComposeCards.loadingDots(floatValue, RecomposeScopeImplKt.updateChangedFlags(3127), longValue, composer, modifier);
                // Both branches return Unit.INSTANCE, as Function2 must yield an object.
                return Unit.INSTANCE;
            default:
                composer = (Composer) obj;
                intValue = ((Integer) obj2).intValue();
                float sliderValue = this.floatArg;
                long sliderLong = this.longArg;
                Border.FlareSliderSection(sliderValue, sliderLong, (Function1) this.capture, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
