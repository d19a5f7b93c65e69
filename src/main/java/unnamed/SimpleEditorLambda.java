/*
 * Three-argument Compose callback capturing a long, three booleans, a HazeState and fourteen
 * MutableFlag values. It forwards them unchanged to SimpleEditorKt.SimpleEditor when $r8$classId
 * is 0 and to SimpleEditorKt.OutlinedEditor otherwise. Only the first invoke argument differs: a
 * RowContent for SimpleEditor and a ColumnContent for OutlinedEditor. In both cases it is followed
 * by the ComposeContext and an Integer changed value.
 */
package unnamed;

import dev.chrisbanes.haze.HazeState;

import flare.client.app.ui.components.SimpleEditorKt;

public final class SimpleEditorLambda implements ComposeFunction3 {
    public final int $r8$classId;
    public final long f$0;
    public final MutableFlag f$1;
    public final boolean f$2;
    public final boolean f$3;
    public final boolean f$4;
    public final HazeState f$5;
    public final MutableFlag f$6;
    public final MutableFlag f$7;
    public final MutableFlag f$8;
    public final MutableFlag f$9;
    public final MutableFlag f$10;
    public final MutableFlag f$11;
    public final MutableFlag f$12;
    public final MutableFlag f$13;
    public final MutableFlag f$14;
    public final MutableFlag f$15;
    public final MutableFlag f$16;
    public final MutableFlag f$17;
    public final MutableFlag f$18;

    /**
     * Fields follow argument order, f$0 through f$18, and both branches forward them in that
     * order. Each position here must match the parameter lists of both editors, because eleven of
     * the flags share one type and a swap would not be caught by the compiler.
     */
    public SimpleEditorLambda(long value, MutableFlag mutableFlag, boolean z, boolean z2, boolean z3, HazeState hazeState, MutableFlag mutableFlag2, MutableFlag mutableFlag3, MutableFlag mutableFlag4, MutableFlag mutableFlag5, MutableFlag mutableFlag6, MutableFlag mutableFlag7, MutableFlag mutableFlag8, MutableFlag mutableFlag9, MutableFlag mutableFlag10, MutableFlag mutableFlag11, MutableFlag mutableFlag12, MutableFlag mutableFlag13, MutableFlag mutableFlag14, int i) {
        this.$r8$classId = i;
        this.f$0 = value;
        this.f$1 = mutableFlag;
        this.f$2 = z;
        this.f$3 = z2;
        this.f$4 = z3;
        this.f$5 = hazeState;
        this.f$6 = mutableFlag2;
        this.f$7 = mutableFlag3;
        this.f$8 = mutableFlag4;
        this.f$9 = mutableFlag5;
        this.f$10 = mutableFlag6;
        this.f$11 = mutableFlag7;
        this.f$12 = mutableFlag8;
        this.f$13 = mutableFlag9;
        this.f$14 = mutableFlag10;
        this.f$15 = mutableFlag11;
        this.f$16 = mutableFlag12;
        this.f$17 = mutableFlag13;
        this.f$18 = mutableFlag14;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The branch is fixed at construction, so one instance always renders the same editor. A
        // first argument of the other content type fails with ClassCastException in that branch.
        switch (this.$r8$classId) {
            case 0: {
                RowContent rowContent = (RowContent) obj;
                ComposeContext composer = (ComposeContext) obj2;
                // Unboxing throws NullPointerException if the changed value is null.
                int intValue = (Integer) obj3;
                // Returns the editor's own result instead of a Unit constant, and the default
                // branch does the same.
                return SimpleEditorKt.SimpleEditor(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, this.f$11, this.f$12, this.f$13, this.f$14, this.f$15, this.f$16, this.f$17, this.f$18, rowContent, composer, intValue);
            }
            default: {
                ColumnContent columnContent = (ColumnContent) obj;
                ComposeContext composer2 = (ComposeContext) obj2;
                int intValue2 = (Integer) obj3;
                return SimpleEditorKt.OutlinedEditor(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, this.f$11, this.f$12, this.f$13, this.f$14, this.f$15, this.f$16, this.f$17, this.f$18, columnContent, composer2, intValue2);
            }
        }
    }
}
