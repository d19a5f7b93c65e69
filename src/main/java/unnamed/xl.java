/*
 * Describes a character alphabet for an encoding. It keeps a name, the characters, an ASCII decode
 * table and a flag, and derives size figures from what gy0.G returns for the alphabet length.
 * Equality and hashing use only the characters and the flag, while toString returns the name.
 */
package unnamed;

import java.math.RoundingMode;
import java.util.Arrays;
import java.util.Objects;

public final class xl {
    public final String a;
    public final char[] b;
    public final int c;
    public final int d;
    public final int e;
    public final int f;
    public final byte[] g;
    public final boolean h;

    public xl(String str, char[] cArr) {
        this(str, cArr, buildDecodeTable(cArr), false);
    }

    public xl(String str, char[] cArr, byte[] bArr, boolean z) {
        this.a = str;
        this.b = Objects.requireNonNull(cArr);
        try {
            RoundingMode mode = RoundingMode.UNNECESSARY;
            this.d = gy0.G(cArr.length);
        } catch (ArithmeticException e) {
            throw new IllegalArgumentException("Illegal alphabet length " + cArr.length, e);
        }
        int trailingZeros = Integer.numberOfTrailingZeros(this.d);
        // Worked example: d = 6 has one trailing zero, giving e = 1 << 2 = 4 and f = 6 >> 1 = 3; d
        // = 4 gives e = 2 and f = 1.
        this.e = 1 << (3 - trailingZeros);
        this.f = this.d >> trailingZeros;
        this.c = cArr.length - 1;
        this.g = bArr;
        boolean[] zArr = new boolean[this.e];
        for (int i = 0; i < this.f; i++) {
            RoundingMode mode = RoundingMode.CEILING;
            zArr[gy0.p(i * 8, this.d)] = true;
        }
        this.h = z;
    }

    // Maps each ASCII character to its index in the alphabet, -1 where absent.
    private static byte[] buildDecodeTable(char[] cArr) {
        // Example: the alphabet {'A','B'} sets entries 65 and 66 to 0 and 1 and leaves the other
        // 126 at -1. A character at or above 128, or one seen before, instead ends in oe2.r and
        // throw null.
        byte[] bArr = new byte[128];
        Arrays.fill(bArr, (byte) -1);
        int index = 0;
        while (index < cArr.length) {
            char ch = cArr[index];
            if (!(ch < 128)) {
                oe2.r(lz0.F("Non-ASCII character: %s", ch));
                throw null;
            } else if (bArr[ch] == -1) {
                bArr[ch] = (byte) index;
                index++;
            } else {
                oe2.r(lz0.F("Duplicate character: %s", ch));
                throw null;
            }
        }
        return bArr;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof xl)) {
            return false;
        }
        xl baseEncoding = (xl) obj;
        if (this.h != baseEncoding.h || !Arrays.equals(this.b, baseEncoding.b)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // 1231 and 1237 are Boolean's hash codes for true and false; the name is left out,
        // matching equals.
        return Arrays.hashCode(this.b) + (this.h ? 1231 : 1237);
    }

    @Override
    public String toString() {
        return this.a;
    }
}
