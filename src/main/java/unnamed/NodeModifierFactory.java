/*
 * Wraps a modifier link in an OffsetModifier whose offset is the negated current density, and
 * returns NoOffset links unchanged.
 */
package unnamed;

public final class NodeModifierFactory {
    public final DensityScope densityScope;

    public NodeModifierFactory(DensityScope densityScope) {
        this.densityScope = densityScope;
    }

    public ModifierLink wrapWithNegativeOffset(ModifierLink inner) {
        if (inner instanceof NoOffset) {
            return inner;
        }
        // Density is read on each call; for example, density 2.0 gives an offset of -2.0.
        return new OffsetModifier(-this.densityScope.getDensity(), inner);
    }
}
