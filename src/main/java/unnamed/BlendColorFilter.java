/*
 * Paint filter that tints with one color through a blend mode. The platform filter is built once
 * in the constructor and handed to PaintFilter. Equality, hashing and the text form use only the
 * stored color and mode, never the platform filter object.
 */
package unnamed;

import android.graphics.ColorFilter;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;

public final class BlendColorFilter extends PaintFilter {
    public final int blendMode;
    public final long color;

    public BlendColorFilter(long color, int blendMode) {
        super(createFilter(color, blendMode));
        this.color = color;
        this.blendMode = blendMode;
    }

    private static ColorFilter createFilter(long color, int blendMode) {
        ColorFilter filter;
        // From API 29 the filter comes from BlendModeHelper, with the mode mapped to a platform
        // blend mode. Older releases use PorterDuffColorFilter with a PorterDuff mode. Both paths
        // pass the color as a packed ARGB int.
        if (Build.VERSION.SDK_INT >= 29) {
            BlendModeHelper.prepare();
            filter = BlendModeHelper.newColorFilter(ColorUtils.toArgb(color), DelayKt.toBlendMode(blendMode));
        } else {
            filter = new PorterDuffColorFilter(ColorUtils.toArgb(color), DelayKt.toPorterDuffMode(blendMode));
        }
        return filter;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BlendColorFilter)) {
            return false;
        }
        BlendColorFilter other = (BlendColorFilter) obj;
        // Colors are compared through Color.sameValue, not raw ==.
        if (!Color.sameValue(this.color, other.color)) {
            return false;
        }
        return this.blendMode == other.blendMode;
    }

    @Override
    public final int hashCode() {
        // For example, blendMode 3 and color hash 10 give 3 + 310 = 313.
        return Integer.hashCode(this.blendMode) + ((Long.hashCode(this.color) + 0) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("BlendModeColorFilter(color=");
        ColorUtilsKt.appendColor(this.color, sb, ", blendMode=");
        sb.append((Object) BlendModes.describe(this.blendMode));
        sb.append(')');
        return sb.toString();
    }
}
