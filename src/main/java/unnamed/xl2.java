/*
 * Orders semantics nodes for traversal. a walks a node tree and collects the nodes that pass the
 * callbacks. For a node flagged with key sl2.m, a stores its separately ordered children in groups
 * under the node's f key instead of descending into them. b groups the collected nodes into rows
 * whose b..d spans overlap, orders the rows and the nodes within them, and splices each flagged
 * node's stored children in after it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

public abstract class xl2 {
    public static final Comparator[] a;
    public static final rl2 b;

    static {
        Comparator[] comparatorArr = new Comparator[2];
        for (int i = 0; i < 2; i++) {
            vr0 order;
            if (i == 0) {
                order = vr0.e;
            } else {
                order = vr0.c;
            }
            // Index 0 is built from vr0.e and index 1 from vr0.c; b uses index 0 for right-to-left
            // layouts and 1 otherwise.
            comparatorArr[i] = new al2(new al2(order), 2);
        }
        a = comparatorArr;
        b = rl2.k;
    }

    public static final void a(nl2 semanticsNode, ArrayList list, h5 onMeasureCallback, h5 onMeasureCallback2, rq1 groups) {
        jl2 config = semanticsNode.d;
        vl2 key = sl2.m;
        // A missing sl2.m entry counts as false.
        Object obj = config.a.g(key);
        Boolean bool = Boolean.FALSE;
        if (obj != null) {
            bool = (Boolean) obj;
        }
        if (bool.booleanValue() || ((Boolean) onMeasureCallback2.invoke(semanticsNode)).booleanValue()) {
            if (((Boolean) onMeasureCallback.invoke(semanticsNode)).booleanValue()) {
                list.add(semanticsNode);
            }
        }
        if (bool.booleanValue()) {
            // A flagged node's subtree is ordered on its own by a recursive b and never reaches
            // list, so its children appear only where the final loop of b inserts them.
            groups.i(semanticsNode.f, b(semanticsNode, onMeasureCallback, onMeasureCallback2, nl2.j(7, semanticsNode)));
            return;
        }
        List children = nl2.j(7, semanticsNode);
        int size = children.size();
        for (int i = 0; i < size; i++) {
            a((nl2) children.get(i), list, onMeasureCallback, onMeasureCallback2, groups);
        }
    }

    public static final ArrayList b(nl2 semanticsNode, h5 onMeasureCallback, h5 onMeasureCallback2, List list) {
        rq1 sharedMap = s51.a;
        final rq1 groups = new rq1();
        ArrayList arrayList = new ArrayList();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            a((nl2) list.get(i), arrayList, onMeasureCallback, onMeasureCallback2, groups);
        }
        boolean z = semanticsNode.c.C == da1.Rtl;
        ArrayList arrayList2 = new ArrayList(arrayList.size() / 2);
        int size2 = arrayList.size() - 1;
        if (size2 >= 0) {
            int i2 = 0;
            while (true) {
                nl2 semanticsNode2 = (nl2) arrayList.get(i2);
                if (i2 == 0) {
                    // The first node always opens a row with its own bounds.
                    arrayList2.add(new a22(semanticsNode2.h(), nm1.H(new nl2[]{semanticsNode2})));
                } else {
                    float f = semanticsNode2.h().b;
                    float f2 = semanticsNode2.h().d;
                    boolean z2 = f >= f2;
                    boolean merged = false;
                    int size3 = arrayList2.size() - 1;
                    if (size3 >= 0) {
                        int i3 = 0;
                        while (true) {
                            a22 a222 = (a22) arrayList2.get(i3);
                            bb2 bb2 = (bb2) a222.a;
                            float f3 = bb2.b;
                            float f4 = bb2.d;
                            boolean z3 = f3 >= f4;
                            // A node joins the first row whose span overlaps its own, both spans
                            // being non-empty, and the row shrinks to the overlap. Example: a row
                            // at 0..50 and a node at 20..70 give max 20 < min 50, so the row
                            // becomes 20..50. A node at 60..80 then gives 60 < 50, which is false,
                            // so it opens a new row.
                            if (!z2 && !z3 && Math.max(f, f3) < Math.min(f2, f4)) {
                                arrayList2.set(i3, new a22(new bb2(Math.max(((bb2) a222.a).a, 0.0f), Math.max(((bb2) a222.a).b, f), Math.min(((bb2) a222.a).c, Float.POSITIVE_INFINITY), Math.min(((bb2) a222.a).d, f2)), a222.b));
                                ((List) ((a22) arrayList2.get(i3)).b).add(semanticsNode2);
                                merged = true;
                                break;
                            } else if (i3 == size3) {
                                break;
                            } else {
                                i3++;
                            }
                        }
                    }
                    if (!merged) {
                        arrayList2.add(new a22(semanticsNode2.h(), nm1.H(new nl2[]{semanticsNode2})));
                    }
                }
                if (i2 == size2) {
                    break;
                }
                i2++;
            }
        }
        tv.W(arrayList2, vr0.f);
        ArrayList arrayList3 = new ArrayList();
        Comparator[] comparatorArr = a;
        Comparator comparator = comparatorArr[!z ? 1 : 0];
        int size4 = arrayList2.size();
        for (int i4 = 0; i4 < size4; i4++) {
            a22 a223 = (a22) arrayList2.get(i4);
            // Within a row, nodes are ordered by the comparator chosen for the layout direction.
            tv.W((List) a223.b, comparator);
            arrayList3.addAll((Collection) a223.b);
        }
        tv.W(arrayList3, new vj(b, 4));
        int i5 = 0;
        // Example: in [X, Y] where X has stored children [c1, c2], a true onMeasureCallback2(X)
        // gives [X, c1, c2, Y]; a false one removes X and gives [c1, c2, Y]. The index then moves
        // past the inserted children, so they are not expanded again.
        while (i5 <= arrayList3.size() - 1) {
            List children = (List) groups.b(((nl2) arrayList3.get(i5)).f);
            if (children != null) {
                if (!((Boolean) onMeasureCallback2.invoke(arrayList3.get(i5))).booleanValue()) {
                    arrayList3.remove(i5);
                } else {
                    i5++;
                }
                arrayList3.addAll(i5, children);
                i5 = children.size() + i5;
            } else {
                i5++;
            }
        }
        return arrayList3;
    }
}
