/*
 * Tracks the timing of a two-phase value change. progressAt returns 0 before startTime. Before
 * endTime, or when endTime is negative, it rises linearly to 0.5 over fadeDuration. After endTime
 * it goes from 1 − endAlpha up to 1 over duration.
 */
package unnamed;

import androidx.core.math.MathUtils;

public final class ValueEasing {
    public int fadeDuration;
    public int mode;
    public float startValue;
    public float endValue;
    public long startTime;
    public long pauseTime;
    public long endTime;
    public float endAlpha;
    public int duration;

    public final float progressAt(long time) {
        if (time < this.startTime) {
            return 0.0f;
        }
        long end = this.endTime;
        if (end < 0 || time < end) {
            return MathUtils.clamp((float) (time - this.startTime) / this.fadeDuration, 0.0f, 1.0f) * 0.5f;
        }
        float f = this.endAlpha;
        // Example: endAlpha=0.5, duration=200, time=end+100 gives 0.5 × 0.5 + 0.5 = 0.75.
        return MathUtils.clamp((float) (time - end) / this.duration, 0.0f, 1.0f) * f + (1.0f - f);
    }
}
