/*
 * Value wrapper around a platform DisplayCutout. Equality, hashing and text output all delegate to
 * the wrapped cutout, and waterfall insets are read only on API level 30 and above.
 */
package unnamed;

import android.os.Build;
import android.view.DisplayCutout;

import androidx.core.graphics.Insets;

public final class DisplayCutoutWrapper {
    public final DisplayCutout displayCutout;

    public DisplayCutoutWrapper(DisplayCutout displayCutout) {
        this.displayCutout = displayCutout;
    }

    public final Insets getWaterfallInsets() {
        // The platform getter exists from API 30 onward. Earlier releases get Insets.NONE, which
        // has zero on every side.
        if (Build.VERSION.SDK_INT >= 30) {
            return Insets.toCompatInsets(this.displayCutout.getWaterfallInsets());
        }
        return Insets.NONE;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact same class. It dereferences the wrapped cutout, as hashCode does, so
        // a wrapper holding null throws from both methods.
        return obj != null && DisplayCutoutWrapper.class == obj.getClass() && this.displayCutout.equals(((DisplayCutoutWrapper) obj).displayCutout);
    }

    @Override
    public final int hashCode() {
        return this.displayCutout.hashCode();
    }

    @Override
    public final String toString() {
        return "DisplayCutoutCompat{" + this.displayCutout + "}";
    }
}
