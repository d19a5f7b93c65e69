/*
 * Binds one int to an operation chosen by kind: invoke switches on kind and passes value along
 * with the argument. Kinds 0 to 2 forward value and a Cursor to database helpers, 4 to 6 forward
 * value and an ImageRequest to image-request helpers, and 3 throws an out-of-bounds error naming
 * value as the index. Any other kind schedules consecutive indices on an IndexedAction.
 */
package unnamed;

import androidx.room.support.AutoClosingRoomOpenHelper;

import coil3.request.ImageRequest;
import coil3.request.ImageRequests_androidKt;

public final class ParamBoundFunction implements UnaryFunction {
    public final int kind;
    public final int value;

    /**
     * This constructor ignores spec and always selects kind 7, the scheduling branch.
     */
    public ParamBoundFunction(LayoutSpec spec, int value) {
        this.kind = 7;
        this.value = value;
    }

    @Override
    public final Object invoke(Object arg) {
        int kind = this.kind;
        int value = this.value;
        switch (kind) {
            case 0: return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.n(value, (Cursor) arg);
            case 1: return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.r(value, (Cursor) arg);
            case 2: return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.s(value, (Cursor) arg);
            case 3: {
                ((Integer) arg).intValue();
                // The argument is unboxed but not used; the message reports value, not the
                // argument.
                throw new IndexOutOfBoundsException(Texts.concat("Collection doesn't contain element at index ", value, '.'));
            }
            case 4: return ImageRequests_androidKt.b(value, (ImageRequest) arg);
            case 5: return ImageRequests_androidKt.a(value, (ImageRequest) arg);
            case 6: return ImageRequests_androidKt.c(value, (ImageRequest) arg);
            default: {
                IndexedAction action = (IndexedAction) arg;
                SnapshotHandle snapshot = Snapshots.currentSnapshot();
                UnaryFunction observer = snapshot != null ? snapshot.getReadObserver() : null;
                Snapshots.restoreNonObservable(snapshot, Snapshots.makeCurrentNonObservable(snapshot), observer);
                int count = action.count;
                if (count == -1) {
                    // an unspecified count falls back to two items
                    count = 2;
                }
                // Schedules value, value+1 and so on; value 10 with an unspecified count schedules
                // 10 and 11.
                for (int i = 0; i < count; i++) {
                    action.schedule(value + i);
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Argument order here is value first, then kind.
     */
    public ParamBoundFunction(int value, int kind) {
        this.kind = kind;
        this.value = value;
    }
}
