/*
 * An easing that returns its input unchanged, giving linear progress.
 */
package unnamed;

import androidx.compose.animation.core.Easing;

public final class IdentityConverter implements Easing {
    @Override
    public final float transform(float f) {
        return f;
    }
}
