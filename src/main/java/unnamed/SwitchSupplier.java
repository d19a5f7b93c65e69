/*
 * No-argument callback that runs one of fourteen actions chosen by kind, each casting up to three
 * stored arguments to the types that action needs. Kinds 0 to 12 are explicit cases and any other
 * value runs the default one. Several cases delegate to named functions; others update composer,
 * layout or counter state directly. The second constructor fixes kind 8.
 */
package unnamed;

import androidx.room.BaseRoomConnectionManager;

import flare.client.app.ui.WizardViewModel;
import flare.client.app.ui.components.FlareComponentsKt;
import flare.client.app.ui.components.JournalScreenKt;
import flare.client.app.ui.components.JsonEditorKt;
import flare.client.app.ui.components.dialogs.DataManagementDialogKt;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class SwitchSupplier implements ContentSlot {
    public final int kind;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    public SwitchSupplier(Object firstArg, Object secondArg, Object thirdArg, int kind) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    /**
     * The wp1 argument is ignored and only selects this overload.
     */
    public SwitchSupplier(fx0 firstArg, ut secondArg, dq2 thirdArg, wp1 ignored) {
        this.kind = 8;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        w63 unit = w63.a;
        bb2 result = null;
        Object thirdArg = this.thirdArg;
        Object secondArg = this.secondArg;
        Object firstArg = this.firstArg;
        switch (kind) {
            case 0: {
                al owner = (al) firstArg;
                bl holder = (bl) secondArg;
                hb2 entry = (hb2) thirdArg;
                // owner.a() runs before the counter is read.
                owner.a();
                AtomicInteger counter = (rj) holder.c;
                int tag = entry.a;
                int current;
                // atomically decrements the counter if its tag (bits 27-30) matches
                do {
                    // Example: with tag 2, a current value of (2 << 27) + 5 becomes (2 << 27) + 4;
                    // with any other tag the same value is written back and the loop ends.
                    current = counter.get();
                } while (!counter.compareAndSet(current, (current >>> 27 & 0xf) == tag ? current - 1 : current));
                return unit;
            }
            case 1:
                return BaseRoomConnectionManager.DriverWrapper.a((BaseRoomConnectionManager) firstArg,
                        (BaseRoomConnectionManager.DriverWrapper) secondArg, (String) thirdArg);
            case 2: {
                cp requester = (cp) firstArg;
                // s0 may return null, and then null is returned without touching the node.
                bb2 rect = cp.s0(requester, (qv1) secondArg, (m6) thirdArg);
                if (rect != null) {
                    k20 node = requester.a;
                    // An h of -1 is reported through r41.c, and the rect is still translated
                    // afterwards.
                    if (a61.a(node.h, -1L)) {
                        r41.c("Expected BringIntoViewRequester to not be used before parents are placed.");
                    }
                    // xor with the sign bits negates both packed coordinates
                    result = rect.j(node.y0(rect, node.u0(), 0L) ^ 0x8000000080000000L);
                }
                return result;
            }
            case 3: {
                ot owner = (ot) firstArg;
                jz0 source = (jz0) secondArg;
                i4 info = (i4) thirdArg;
                r61 target = owner.b;
                target.getClass();
                List items = source.a();
                // Passes the d field of info.h and the source's list to target.u and returns that
                // result.
                return target.u(info.h.d, items);
            }
            case 4: {
                k20 node = (k20) firstArg;
                h73 holder = (h73) secondArg;
                fp bounds = (fp) thirdArg;
                vo requests = node.f;
                // Works through pending requests from the newest. Each one whose rect is null or
                // visible has its continuation resumed with unit, and the loop stops at the first
                // request still out of view or when none remain.
                while (true) {
                    xr1 vector = requests.a;
                    int size = vector.c;
                    if (size == 0) {
                        break;
                    }
                    if (size == 0) {
                        kt1.h("MutableVector is empty.");
                        return null;
                    }
                    size--;
                    // Reads the last entry, at index size - 1, to test its rect.
                    bb2 rect = (bb2) ((h20) vector.a[size]).a.invoke();
                    boolean visible;
                    if (rect == null) {
                        visible = true;
                    } else {
                        visible = k20.v0(node, rect, 0L, 0L, 3);
                    }
                    if (!visible) {
                        break;
                    }
                    // Takes the last entry through k(c - 1) and resumes its continuation.
                    xr1 currentVector = requests.a;
                    ((h20) currentVector.k(currentVector.c - 1)).b.resumeWith(unit);
                }
                // g stays set until the rect from e is visible; a null rect leaves it set.
                if (node.g) {
                    bb2 rect = (bb2) node.e.invoke();
                    if (rect != null && k20.v0(node, rect, 0L, 0L, 3)) {
                        node.g = false;
                    }
                }
                // Stores the s0 result for bounds in holder.e on every call, whatever the loop
                // above did.
                holder.e = k20.s0(node, bounds, 0L);
                return unit;
            }
            case 5:
                return DataManagementDialogKt.c((fl1) firstArg, (fl1) secondArg, (MutableFlag) thirdArg);
            case 6: {
                WizardViewModel model = (WizardViewModel) firstArg;
                u40 scope = (u40) secondArg;
                ThemeSource theme = (ThemeSource) thirdArg;
                // Resets the wizard first, then passes a gm0 built from the theme to z50.z with
                // scope.
                model.reset();
                z50.z(scope, null, null, new gm0(theme, null, 0), 3);
                return unit;
            }
            case 7:
                return FlareComponentsKt.o0((ActionCallback) firstArg, (a22) secondArg, (MutableFlag) thirdArg);
            case 8: {
                fx0 composer = (fx0) firstArg;
                ut newValue = (ut) secondArg;
                dq2 newSlot = (dq2) thirdArg;
                k00 state = composer.M;
                ut previousValue = state.b;
                // swaps in the given values and restores the previous ones on the way out
                state.b = newValue;
                // The inner block always throws, so the finally blocks run innermost first,
                // restoring e, then G, o and v, then b, before the exception reaches the caller.
                try {
                    dq2 previousSlot = composer.G;
                    int[] previousArray = composer.o;
                    rq1 previousMap = composer.v;
                    // o and v are cleared for the duration and restored together with G in the
                    // finally below.
                    composer.o = null;
                    composer.v = null;
                    try {
                        composer.G = newSlot;
                        boolean previousFlag = state.e;
                        state.e = false;
                        try {
                            // always throws a NullPointerException
                            throw null;
                        } finally {
                            state.e = previousFlag;
                        }
                    } finally {
                        composer.G = previousSlot;
                        composer.o = previousArray;
                        composer.v = previousMap;
                    }
                } finally {
                    state.b = previousValue;
                }
            }
            case 9:
                return JournalScreenKt.m((u40) firstArg, (kr2) secondArg, (zd1) thirdArg);
            case 10:
                return JsonEditorKt.f((iw0) firstArg, (MutableFlag) secondArg, (MutableFlag) thirdArg);
            case 11: {
                MutableStateHolder firstState = (MutableFlag) firstArg;
                MutableStateHolder secondState = (MutableFlag) secondArg;
                // Builds a new e12 on every call from the current values of both states and the
                // count.
                ContentSlot countProvider = (ContentSlot) thirdArg;
                return new e12((kw0) firstState.getValue(), (ActionCallback) secondState.getValue(),
                        ((Number) countProvider.invoke()).intValue());
            }
            case 12: {
                e90 source = (e90) firstArg;
                zd1 list = (zd1) secondArg;
                pb1 params = (pb1) thirdArg;
                // Pairs the current value with the list's w51 value in a v8 and returns an od1
                // over list, value, params and that wrapper.
                nd1 value = (nd1) source.getValue();
                v8 wrapper = new v8((w51) ((qc1) list.e.e).getValue(), value);
                return new od1(list, value, params, wrapper);
            }
            default: {
                zw0 anchor = (zw0) firstArg;
                hq2 layout = (hq2) secondArg;
                wz1 extra = (wz1) thirdArg;
                // With an anchor, moves layout by the anchor's position minus t; a null anchor
                // leaves it in place.
                if (anchor != null) {
                    layout.a(layout.c(anchor) - layout.t);
                }
                List entries = y53.A(layout, null, layout.t, null);
                // q0 may yield null, and then lastKey stays null.
                a00 last = (a00) qv.q0(entries);
                Integer lastKey;
                if (last != null) {
                    lastKey = last.b;
                } else {
                    lastKey = null;
                }
                List extras = extra.h(lastKey);
                // When a last key exists and extras is non-empty, extras becomes a new a00 built
                // from firstExtra's a value and lastKey, followed by rest.
                if (lastKey != null && !extras.isEmpty()) {
                    a00 firstExtra = (a00) qv.h0(extras);
                    List rest = qv.e0(extras);
                    int firstValue = firstExtra.a;
                    extras = qv.t0(nm1.E(new a00(firstValue, null, lastKey)), rest);
                }
                // Returns entries followed by extras, together with extra.i().
                return new yz(qv.t0(entries, extras), extra.i());
            }
        }
    }
}
