/*
 * Contract for something drawn with a brush at an alpha value for a duration in milliseconds.
 */
package unnamed;

import androidx.compose.ui.graphics.Brush;

public interface AlphaAnimatable {
    long getDurationMillis();

    float getAlpha();

    Brush getPaint();
}
