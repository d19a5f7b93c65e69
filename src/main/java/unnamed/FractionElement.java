/*
 * Node element that carries a fill direction and a fraction into a FractionNode. create builds a
 * node and update rewrites an existing one with the same two fields. inspectorName only labels the
 * element in inspection output.
 */
package unnamed;

public final class FractionElement extends NodeElement {
    public final FillDirection direction;
    public final float fraction;
    public final String inspectorName;

    public FractionElement(FillDirection direction, float fraction, String inspectorName) {
        this.direction = direction;
        this.fraction = fraction;
        this.inspectorName = inspectorName;
    }

    @Override
    public final ElementNode create() {
        FractionNode fractionNode = new FractionNode();
        fractionNode.direction = this.direction;
        fractionNode.fraction = this.fraction;
        return fractionNode;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // inspectorName takes no part in equality, so two elements that differ only in that name
        // are equal. With ==, a NaN fraction never matches another element's NaN.
        if (!(other instanceof FractionElement)) {
            return false;
        }
        FractionElement fractionElement = (FractionElement) other;
        return this.direction == fractionElement.direction && this.fraction == fractionElement.fraction;
    }

    @Override
    public final int hashCode() {
        // Uses the same two fields as equals. A null direction throws NullPointerException here.
        return Float.hashCode(this.fraction) + (this.direction.hashCode() * 31);
    }

    @Override
    public final void inspectableProperties(InspectionInfo inspectionInfo) {
        inspectionInfo.name = this.inspectorName;
        // Only the fraction is reported as a property; the direction is not.
        inspectionInfo.properties.set(this.fraction, "fraction");
    }

    @Override
    public final void update(ElementNode node) {
        // The cast throws ClassCastException unless the node came from create on a
        // FractionElement.
        FractionNode fractionNode = (FractionNode) node;
        fractionNode.direction = this.direction;
        fractionNode.fraction = this.fraction;
    }
}
