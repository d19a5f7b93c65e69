/*
 * Holds Material 3 rounded-corner shapes, read once from ShapeTokens, from extra small in a
 * through extra-extra-large in h, plus the no-corner size in i.
 */
package unnamed;

import androidx.compose.foundation.internal.InlineClassHelperKt;
import androidx.compose.foundation.shape.CornerSize;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.material3.tokens.ShapeTokens;

public abstract class xn2 {
    /**
     * Fields a to h follow the token scale in rising order, so a later letter names a larger
     * token.
     */
    public static final RoundedCornerShape a = ShapeTokens.INSTANCE.getCornerExtraSmall();
    public static final RoundedCornerShape b = ShapeTokens.INSTANCE.getCornerSmall();
    public static final RoundedCornerShape c = ShapeTokens.INSTANCE.getCornerMedium();
    public static final RoundedCornerShape d = ShapeTokens.INSTANCE.getCornerLarge();
    public static final RoundedCornerShape e = ShapeTokens.INSTANCE.getCornerLargeIncreased();
    public static final RoundedCornerShape f = ShapeTokens.INSTANCE.getCornerExtraLarge();
    public static final RoundedCornerShape g = ShapeTokens.INSTANCE.getCornerExtraLargeIncreased();
    public static final RoundedCornerShape h = ShapeTokens.INSTANCE.getCornerExtraExtraLarge();
    public static final CornerSize i = ShapeTokens.INSTANCE.getCornerValueNone();

    static {
        float percent = 100.0f;
        if (percent < 0.0f || percent > 100.0f) {
            InlineClassHelperKt.throwIllegalArgumentException("The percent should be in the range of [0, 100]");
        }
    }
}
