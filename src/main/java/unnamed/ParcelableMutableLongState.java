/*
 * Snapshot-aware mutable long state that can also be written to a Parcel. Values live in a chain
 * of LongRecord entries headed by currentRecord. Reads go through SnapshotRegistry.readable, which
 * picks the record visible to the current snapshot. Writes take SnapshotRegistry.lock to obtain an
 * overwritable record, then report the write to the registry. Conflicting writes merge only when
 * both sides hold the same value, under the structural mutation policy. Parceling stores only the
 * current long value.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableMutableLongState extends StateObjectBase implements Parcelable, PolicyState, LongValueState, MutableLongValue {
    public static final Parcelable.Creator<ParcelableMutableLongState> CREATOR = new StateCreator(14);

    public LongRecord currentRecord;

    public ParcelableMutableLongState(long value) {
        Snapshot currentSnapshot = SnapshotRegistry.currentSnapshot();
        LongRecord record = new LongRecord(currentSnapshot.id(), value);
        // When created inside a snapshot other than the global one, a second record tagged with id
        // 1 is chained after the first, so a record with the initial value exists beyond the
        // creating snapshot.
        if (!(currentSnapshot instanceof GlobalSnapshot)) {
            record.next = new LongRecord(1L, value);
        }
        this.currentRecord = record;
    }

    @Override
    public final StateRecord firstRecord() {
        return this.currentRecord;
    }
    @Override
    public final StateRecord mergeRecords(
            StateRecord stateRecord, StateRecord stateRecord1, StateRecord stateRecord2) {
        LongRecord w = (LongRecord) stateRecord1;
        LongRecord applied = (LongRecord) stateRecord2;
        // Equal values merge to the current side; different values return null, which marks the
        // conflict as impossible to merge.
        if (w.value == applied.value) {
            return stateRecord1;
        }
        return null;
    }
    @Override
    public final MutationPolicy getPolicy() {
        return MutationPolicies.structural;
    }
    @Override
    public final int describeContents() {
        return 0;
    }
    @Override
    public final void prependStateRecord(StateRecord value) {
        value.getClass();
        // Replaces the head of the record chain; a null record throws through getClass.
        this.currentRecord = (LongRecord) value;
    }
    @Override
    public final Object getValue() {
        return getLongValue();
    }
    public final long getLongValue() {
        LongRecord state = (LongRecord) SnapshotRegistry.readable(this.currentRecord, this);
        return state.value;
    }
    public final void setLongValue(long value) {
        Snapshot currentSnapshot;
        LongRecord current = (LongRecord) SnapshotRegistry.current(this.currentRecord);
        // Setting the same value does nothing: no record is copied and no write is reported. For
        // example, setting 5 over 5 changes nothing.
        if (current.value != value) {
            LongRecord first = this.currentRecord;
            // Holding the lock keeps the choice of snapshot, the choice of record and the write
            // together as one step.
            synchronized (SnapshotRegistry.lock) {
                currentSnapshot = SnapshotRegistry.currentSnapshot();
                LongRecord writable = (LongRecord) SnapshotRegistry.overwritableRecord(first, this, currentSnapshot, current);
                writable.value = value;
            }
            // Notification runs after the lock is released, using the snapshot captured inside it.
            SnapshotRegistry.notifyWrite(currentSnapshot, this);
        }
    }
    @Override
    public final void setValue(Object p0) {
        setLongValue(((Number) p0).longValue());
    }
    @Override
    public final String toString() {
        return "MutableLongState(value=" + ((LongRecord) SnapshotRegistry.current(this.currentRecord)).value + ")@" + hashCode();
    }
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Only the value visible to the current snapshot is written, without the record history.
        parcel.writeLong(getLongValue());
    }
}
