/*
 * Snapshot record holding one float. copyFrom takes the value of another record, which must also
 * be a FloatSpan, and copyWithTime clones the value under the given long.
 */
package unnamed;

public final class FloatSpan extends SnapshotRecord {
    public float value;

    public FloatSpan(long j, float f) {
        super(j);
        this.value = f;
    }

    @Override
    public final void copyFrom(SnapshotRecord other) {
        this.value = ((FloatSpan) other).value;
    }

    @Override
    public final SnapshotRecord copyWithTime(long j) {
        return new FloatSpan(j, this.value);
    }

}
