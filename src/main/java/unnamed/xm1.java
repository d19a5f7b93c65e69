/*
 * Extends the intrinsic-measure scope with a layout call; the four-argument form forwards to the
 * five-argument one with a null optionalBlock.
 */
package unnamed;

import androidx.compose.ui.layout.IntrinsicMeasureScope;
import androidx.compose.ui.layout.MeasureResult;
import kotlin.jvm.functions.Function1;

import java.util.Map;

public interface xm1 extends IntrinsicMeasureScope {
    MeasureResult layout(int width, int height, Map map, Function1 optionalBlock, Function1 block);

    default MeasureResult layout(int i, int i2, Map map, Function1 block) {
        return layout(i, i2, map, null, block);
    }
}
