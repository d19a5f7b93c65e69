/*
 * Computes where content of a given size sits inside a larger space, using a horizontal bias where
 * -1 gives offset zero and 1 gives the whole leftover width. Sizes and the result pack the
 * horizontal value in the upper 32 bits and the vertical value in the lower 32. Equality and
 * hashing also fold in the fixed vertical bias of -1.
 */
package unnamed;

public final class BiasAbsoluteAlignment implements c5 {
    public final float horizontalBias;

    public BiasAbsoluteAlignment(float horizontalBias) {
        this.horizontalBias = horizontalBias;
    }

    // the vertical bias is fixed at -1.0, so the vertical offset is always zero
    @Override
	public final long a(long size, long space, da1 layoutDirection) {
		// Subtracts each 32-bit half on its own and masks the lower result, so a negative height
		// difference cannot borrow from the width half.
		long remaining = (long) ((int) (space >> 32) - (int) (size >> 32)) << 32
				| (int) (space & 0xffffffffL) - (int) (size & 0xffffffffL) & 0xffffffffL;
		// Maps the bias onto the leftover width: with 60 left over, bias 0 gives round(1.0 * 30) =
		// 30, bias -1 gives 0 and bias 1 gives 60.
		int round = Math.round((1.0F + this.horizontalBias) * ((int) (remaining >> 32) / 2.0F));
		return Math.round((int) (remaining & 0xffffffffL) / 2.0F * 0.0F) & 0xffffffffL | (long) round << 32;
	}

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof BiasAbsoluteAlignment) {
                BiasAbsoluteAlignment biasAlignment = (BiasAbsoluteAlignment) obj;
                return Float.compare(this.horizontalBias, biasAlignment.horizontalBias) == 0 ? Float.compare(-1.0F, -1.0F) == 0 : false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(-1.0F) + ((Float.hashCode(this.horizontalBias) + 0) * 31);
    }

    @Override
    public final String toString() {
        return "BiasAbsoluteAlignment(horizontalBias=" + this.horizontalBias + ", verticalBias=-1.0)";
    }
}
