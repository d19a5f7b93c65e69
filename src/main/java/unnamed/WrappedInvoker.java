/*
 * Runs one of four behaviours chosen by kind, and casts value and target to types that depend on
 * the kind. Kind 0 forwards to the auto-closing Room database helper. Kind 1 removes map entries
 * whose stored int differs from arg. Kind 2 places a child offset by a clamped scroll amount. Any
 * other kind measures a child from a text layout result and places it.
 */
package unnamed;

import android.content.ContentValues;

import androidx.room.support.AutoClosingRoomOpenHelper;

public final class WrappedInvoker implements uv0 {
    public final int kind;
    public final Object value;
    public final Object target;
    public final int arg;

    public WrappedInvoker(j93 layoutInfo, e52 placeable, int arg) {
        this.kind = 3;
        this.value = layoutInfo;
        this.target = placeable;
        this.arg = arg;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.kind) {
            case 0:
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.b((String) this.value, this.arg, (ContentValues) this.target, (pv2) p0);
            case 1:
                ma2 j = (ma2) this.value;
                cr1 c = (cr1) this.target;
                int i2 = this.arg;
                n00 scope = (n00) p0;
                // Work happens only when arg equals j.e, s61.o accepts c against j.f, and the
                // scope is a t00.
                if (j.e != i2) {
                    return w63.a;
                }
                if (s61.o(c, j.f)) {
                    if (scope instanceof t00) {
                        long[] metadata = c.a;
                        // The scan covers words 0 through metadata.length - 2; with fewer than two
                        // words, nothing is scanned.
                        int length = metadata.length - 2;
                        if (length >= 0) {
                            int i3 = 0;
                            while (true) {
                                long word = metadata[i3];
                                // Words that fail the mask test are skipped without looking at
                                // their bytes.
                                if ((~(word << 7) & word & -9187201950435737472L) != -9187201950435737472L) {
                                    // Each word gives 8 slots except the last one visited: when i3
                                    // equals length, ~0 >>> 31 is 1, so that word yields 7 and the
                                    // loop then stops.
                                    int i4 = 8 - (~(i3 - length) >>> 31);
                                    for (int i5 = 0; i5 < i4; i5++) {
                                        // A byte below 128 marks a slot in use; its index is the
                                        // word number times 8 plus the byte position, so word 2,
                                        // byte 3 is slot 19.
                                        if ((255 & word) < 128) {
                                            int i6 = (i3 << 3) + i5;
                                            Object obj = c.b[i6];
                                            // Entries whose stored int differs from arg go to
                                            // g01.R and get extra handling if they are e90; the
                                            // c.f call below then removes them.
                                            boolean z = c.c[i6] != i2;
                                            if (z) {
                                                t00 tracked = (t00) scope;
                                                or1 monitorDispatcher = tracked.g_2;
                                                g01.R(monitorDispatcher, obj, j);
                                                if (obj instanceof e90) {
                                                    e90 derived = (e90) obj;
                                                    if (!monitorDispatcher.c(derived)) {
                                                        g01.S(tracked.k, derived);
                                                    }
                                                    or1 monitorDispatcher2 = j.g;
                                                    if (monitorDispatcher2 != null) {
                                                        monitorDispatcher2.k(obj);
                                                    }
                                                }
                                            }
                                            if (z) {
                                                c.f(i6);
                                            }
                                        }
                                        word >>= 8;
                                    }
                                    if (i4 != 8) {
                                        break;
                                    }
                                }
                                if (i3 == length) {
                                    break;
                                }
                                i3++;
                            }
                        }
                    }
                }
                return w63.a;
            case 2:
                xh2 scrollableModifierNode = (xh2) this.value;
                e52 placeable = (e52) this.target;
                int i7 = this.arg;
                d52 snapshotScope = (d52) p0;
                // The scroll value is clamped to 0..arg; with arg 100, -5 becomes 0 and 150
                // becomes 100.
                int h2 = scrollableModifierNode.a.a.h();
                if (h2 < 0) {
                    h2 = 0;
                }
                if (h2 > i7) {
                    h2 = i7;
                }
                int i8 = -h2;
                boolean z2 = scrollableModifierNode.b;
                // The negated offset goes in the second coordinate when b is true and in the first
                // otherwise, with the other coordinate 0; with h2 40 and b true, the child is
                // placed at 0, -40.
                int i9 = z2 ? 0 : i8;
                if (!z2) {
                    i8 = 0;
                }
                // The scope's a flag is true only for the duration of the placement call.
                snapshotScope.a = true;
                d52.x(snapshotScope, placeable, i9, i8);
                snapshotScope.a = false;
                return w63.a;
            default:
                j93 layoutInfo = (j93) this.value;
                e52 placeable2 = (e52) this.target;
                d52 mainAxisLayoutMeasure = (d52) p0;
                int i10 = this.arg;
                int currentPage = layoutInfo.b;
                wz2 state = layoutInfo.a;
                h43 arrangement = layoutInfo.c;
                y03 layoutResult = (y03) layoutInfo.d.invoke();
                bb2 textLayoutResult = layoutResult != null ? layoutResult.a : null;
                // xz0.d receives a null text layout when layoutInfo.d returns no y03.
                bb2 d = xz0.d(mainAxisLayoutMeasure, currentPage, arrangement, textLayoutResult, false, placeable2.a);
                state.a(b02.Vertical, d, i10, placeable2.b);
                // The child is placed after state.a runs, at a second coordinate of minus h()
                // rounded; an h() of 12.6 gives -13.
                d52.u(mainAxisLayoutMeasure, placeable2, 0, Math.round(-state.a.h()));
                return w63.a;
        }
    }

    /**
     * The kind must match the types each branch casts value, target and p0 to; otherwise invoke
     * throws ClassCastException.
     */
    public WrappedInvoker(Object value, int arg, int kind, Object target) {
        this.kind = kind;
        this.value = value;
        this.arg = arg;
        this.target = target;
    }
}
