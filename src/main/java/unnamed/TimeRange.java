/*
 * An immutable span with a flag. merge builds a new range whose start is TimeUtils.min of both
 * starts, whose end is the larger end, and whose flag is set if either input's flag is.
 */
package unnamed;

public final class TimeRange {
    public final long start;
    public final long end;
    public final boolean hasFlag;

    public TimeRange(boolean hasFlag, long start, long end) {
        this.start = start;
        this.end = end;
        this.hasFlag = hasFlag;
    }

    public final TimeRange merge(TimeRange other) {
        long mergedStart = TimeUtils.min(this.start, other.start);
        long mergedEnd = Math.max(this.end, other.end);
        return new TimeRange(
            this.hasFlag || other.hasFlag,
            mergedStart,
            mergedEnd
        );
    }
}
