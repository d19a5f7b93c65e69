/*
 * Kinds 0 and 2 build a platform magnifier from a move callback and pair it with a sibling of kind
 * 1 or 3 that handles size changes. The sizing kinds convert a dp size to pixels through density
 * and store the packed result in magnifierState. There is no case 3, so kind 3 takes the default
 * branch, which behaves the same as kind 1.
 */
package unnamed;

import android.os.Build;

public final class MagnifierSource implements uv0 {
    public final int kind;
    public final t80 density;
    public final ur1 magnifierState;

    public MagnifierSource(t80 density, ur1 magnifierState, int kind) {
        this.kind = kind;
        this.density = density;
        this.magnifierState = magnifierState;
    }

    public final Object invoke(Object p0) {
        switch (this.kind) {
            case 0: {
                sv0 moveCallback = (sv0)p0;
                km adapter = new km(6, moveCallback);
                MagnifierSource sizeCallback = new MagnifierSource(this.density, this.magnifierState, 1);
                zo1 magnifier = null;
                if (zi1.a()) {
                    // Exactly API 28 gets p52.b and later levels get p52.c; when zi1.a() is false,
                    // the error is reported and null is returned.
                    magnifier = zi1.b(adapter, sizeCallback, Build.VERSION.SDK_INT == 28 ? p52.b : p52.c);
                } else {
                    xi0.r("Magnifier is only supported on API level 28 and higher.");
                }
                return magnifier;
            }
            case 1: {
                mb0 dpSize = (mb0) p0;
                long j = dpSize.a;
                // Puts the pixel value of mb0.b in the high 32 bits and that of mb0.a in the low
                // 32 bits; if h0 gives 10 and 20, the result is (10 << 32) | 20. The mask stops a
                // negative low value from filling the high bits.
                long longValue = ((((long) this.density.h0(mb0.b(j))) << 32) | (this.density.h0(mb0.a(j)) & 4294967295L));
                this.magnifierState.setValue(new a61(longValue));
                return w63.a;
            }
            case 2: {
                sv0 moveCallback = (sv0)p0;
                km adapter = new km(7, moveCallback);
                MagnifierSource sizeCallback = new MagnifierSource(this.density, this.magnifierState, 3);
                zo1 magnifier = null;
                if (zi1.a()) {
                    magnifier = zi1.b(adapter, sizeCallback, Build.VERSION.SDK_INT == 28 ? p52.b : p52.c);
                } else {
                    xi0.r("Magnifier is only supported on API level 28 and higher.");
                }
                return magnifier;
            }
            default: {
                mb0 dpSize = (mb0) p0;
                long j = dpSize.a;
                long longValue = ((((long) this.density.h0(mb0.b(j))) << 32) | (this.density.h0(mb0.a(j)) & 4294967295L));
                this.magnifierState.setValue(new a61(longValue));
                return w63.a;
            }
        }
    }
}
