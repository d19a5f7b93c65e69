/*
 * One callback type does two unrelated jobs, picked by which constructor ran. The String
 * constructor sets mode 0, which forwards a table, an int, ContentValues, a selection and its
 * arguments to a Room database helper, together with the database handed to invoke. The
 * ChildNode[] constructor sets mode 1, which places each child through the Placer handed to
 * invoke. The generic fields payload, extra, extra2 and extra3 hold different types per mode and
 * are cast back in invoke, so a field may only be read in the mode that filled it.
 */
package unnamed;

import android.content.ContentValues;

import androidx.room.support.AutoClosingRoomOpenHelper;

import java.io.Serializable;

public final class DispatchLambda implements ActionCallback {
    /**
     * Typed Serializable so it can hold either a String table name (mode 0) or a ChildNode array
     * (mode 1), since Java arrays are Serializable.
     */
    public final Serializable payload;
    /**
     * In mode 0 this int goes to the database helper; in mode 1 it is passed as the second
     * argument of every alignment calculation.
     */
    public final int flags;
    public final Object extra;
    public final Object extra2;
    public final Object extra3;

    public final int mode;
    /**
     * Mode 1 constructor: offsets must hold at least one entry per child, because invoke reads
     * offsets[i] for child i.
     */
    public DispatchLambda(ChildNode[] payload, Brush2 extra2, int flags, LayoutFactory extra, int[] extra3) {
        mode = 1;
        this.payload = payload;
        this.extra2 = extra2;
        this.flags = flags;
        this.extra = extra;
        this.extra3 = extra3;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (mode) {
            case 0: {
                String table = (String) payload;
                ContentValues values = (ContentValues) extra;
                String selection = (String) extra2;
                Object[] selectionArgs = (Object[]) extra3;

                // obj must be the SqlDatabase; the helper's return value is returned unchanged.
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.x(table, this.flags, values, selection, selectionArgs, (SqlDatabase) obj);
            }
            default: {
                ChildNode[] children = (ChildNode[]) payload;
                Brush2 brush = (Brush2) extra2;
                LayoutFactory layoutFactory = (LayoutFactory) extra;
                int[] offsets = (int[]) extra3;
                Placer placer = (Placer) obj;
                int i = 0;

                // i tracks the child's position in the array so the matching entry of offsets can
                // be picked; it advances through next after each placement.
                for (ChildNode child : children) {
                    int next = i + 1;
                    Object parentData = child.getParentData();
                    SizeModifierNode sizeModifier;
                    // Parent data that is not a SizeModifierNode, including null, leaves
                    // sizeModifier null, so the shared brush calculator is used.
                    if (parentData instanceof SizeModifierNode) {
                        sizeModifier = (SizeModifierNode) parentData;
                    } else {
                        sizeModifier = null;
                    }
                    Direction layoutDir = layoutFactory.getLayoutDirection();
                    AlignmentSpec spec = sizeModifier != null ? sizeModifier.spec : null;
                    int constraints = flags;
                    int position;
                    // a child's own alignment takes precedence over the shared one
                    if (spec != null) {
                        position = spec.calculator.calculate(child.index, constraints, layoutDir);
                    } else {
                        position = brush.calculator.calculate(child.index, constraints, layoutDir);
                    }
                    // Child i is placed with its computed position and offsets[i]; for children
                    // [a, b] and offsets {0, 40}, a receives 0 and b receives 40.
                    Placer.place(placer, child, position, offsets[i]);
                    i = next;
                }

                // Placement has no result of its own, so the Unit singleton is returned.
                return UnitValue.INSTANCE;
            }
        }
    }

    /**
     * Mode 0 constructor, used for the database call.
     */
    public DispatchLambda(String payload, int flags, ContentValues extra, String extra2, Object[] extra3) {
        mode = 0;
        this.payload = payload;
        this.flags = flags;
        this.extra = extra;
        this.extra2 = extra2;
        this.extra3 = extra3;
    }
}
