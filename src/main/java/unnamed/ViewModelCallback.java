/*
 * Dispatches on kind to one of nine callbacks that read or update the shared cl2. The kinds that
 * take a Long act only on ids that viewModel.a.a().b accepts. The others store coordinates, a
 * result value, a flag or a zj2 value, and some then call m() and o().
 */
package unnamed;

public final class ViewModelCallback implements uv0 {
    public final int kind;
    public final cl2 viewModel;

    public ViewModelCallback(cl2 viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.kind) {
            case 0:
                ra0 scope = (ra0) p0;
                // Returns a new b4 built from the view model and 10.
                b4 b4Var = new b4(this.viewModel, 10);
                return b4Var;
            case 1:
                long longValue = ((Long) p0).longValue();
                // Only an accepted id triggers i() and then l(null).
                if (this.viewModel.a.a().b(longValue)) {
                    this.viewModel.i();
                    this.viewModel.l(null);
                }
                return w63.a;
            case 2:
                long longValue2 = ((Long) p0).longValue();
                // The two ends are checked separately: p is cleared when the start's c equals the
                // id, and q when the end's c does, so one id can clear both.
                zj2 selection = this.viewModel.f();
                if (selection != null) {
                    yj2 start = selection.a;
                    if (start != null && longValue2 == start.c) {
                        this.viewModel.p.setValue(null);
                    }
                }
                zj2 selection2 = this.viewModel.f();
                if (selection2 != null) {
                    yj2 end = selection2.b;
                    if (end != null && longValue2 == end.c) {
                        this.viewModel.q.setValue(null);
                    }
                }
                if (this.viewModel.a.a().b(longValue2)) {
                    this.viewModel.o();
                }
                return w63.a;
            case 3:
                ca1 alignmentLinesOwner = (ca1)p0;
                bb2 layoutResult = (bb2)this.viewModel.j.getValue();
                if (layoutResult != null) {
                    ca1 alignmentLinesOwner2 = this.viewModel.l;
                    // Having a layout without l is treated as an error: r41.d reports it, gw.a()
                    // runs, and null is returned.
                    if (alignmentLinesOwner2 == null) {
                        r41.d("Required value was null.");
                        gw.a();
                        return null;
                    } else {
                        return xn.L(layoutResult, alignmentLinesOwner2, alignmentLinesOwner);
                    }
                } else {
                    return null;
                }
            case 4:
                ca1 coordinates = (ca1)p0;
                this.viewModel.l = coordinates;
                // Beyond storing l, nothing happens unless i holds true and f() returns a value.
                if (((Boolean)this.viewModel.i.getValue()).booleanValue()) {
                    if (this.viewModel.f() != null) {
                        cl2 current = this.viewModel;
                        // The position is coordinates.j(0L) wrapped in xw1; only a change from k
                        // stores it and runs m() and then o().
                        xw1 position = coordinates != null ? new xw1(coordinates.j(0L)) : null;
                        if (!s61.o(current.k, position)) {
                            this.viewModel.k = position;
                            this.viewModel.m();
                            this.viewModel.o();
                        }
                    }
                }
                return w63.a;
            case 5:
                n22 state = this.viewModel.i;
                nr0 result = (nr0) (mr0) p0;
                // The old state is read before it is overwritten, so i() runs only when a true
                // state is being replaced by a false result.
                if (!result.a() && ((Boolean) state.getValue()).booleanValue()) {
                    this.viewModel.i();
                }

                state.setValue(result.a());
                return w63.a;
            case 6:
                this.viewModel.k((Boolean) p0);
                return w63.a;
            case 7:
                this.viewModel.l((zj2) p0);
                return w63.a;
            default:
                // Kinds 8 and above land here: an accepted id sets m to w63.a, then runs m() and
                // o() in that order.
                long longValue3 = ((Long)p0).longValue();
                if (this.viewModel.a.a().b(longValue3)) {
                    this.viewModel.m.setValue(w63.a);
                    this.viewModel.m();
                    this.viewModel.o();
                }

                return w63.a;
        }
    }
}
