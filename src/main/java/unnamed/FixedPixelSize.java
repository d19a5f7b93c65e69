/*
 * Corner size that ignores the bounds it is given and returns a fixed pixel value. Equality and
 * hashing follow that value, and toString prints it with a px suffix, for example 8.0px.
 */
package unnamed;

import com.google.android.material.shape.CornerSize;

import android.graphics.RectF;

import java.util.Arrays;

public final class FixedPixelSize implements CornerSize {
    public final float pixels;

    public FixedPixelSize(float pixels) {
        this.pixels = pixels;
    }

    @Override
    public final float getCornerSize(RectF viewport) {
        return this.pixels;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FixedPixelSize)) {
            return false;
        }
        FixedPixelSize size = (FixedPixelSize) other;
        return this.pixels == size.pixels;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Float.valueOf(this.pixels)});
    }

    @Override
    public final String toString() {
        return this.pixels + "px";
    }
}
