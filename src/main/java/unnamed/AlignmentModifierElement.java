/*
 * Carries a horizontal bias alignment from a Compose modifier chain into a ModifierNodeApplier
 * node. create builds a fresh node and update reuses an existing one, and both copy the same
 * alignment into the node's source field, so the node ends up holding this element's alignment
 * either way. Two elements are equal exactly when their alignments are equal, which Compose uses
 * to decide whether an existing node needs updating. The inspector reports the modifier under the
 * name align with the alignment as its value.
 */
package unnamed;

import androidx.compose.ui.BiasAlignment;
import androidx.compose.ui.Modifier.Node;
import androidx.compose.ui.node.ModifierNodeElement;
import androidx.compose.ui.platform.InspectorInfo;

public final class AlignmentModifierElement extends ModifierNodeElement {
    public final BiasAlignment.Horizontal alignment;

    public AlignmentModifierElement(BiasAlignment.Horizontal alignment) {
        this.alignment = alignment;
    }

    @Override
    public final Node create() {
        Node node = new ModifierNodeApplier();
        ((ModifierNodeApplier) node).source = this.alignment;
        return node;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        AlignmentModifierElement other;
        if (obj instanceof AlignmentModifierElement) {
            other = (AlignmentModifierElement) obj;
        } else {
            other = null;
        }
        if (other == null) {
            return false;
        }
        return this.alignment.equals(other.alignment);
    }

    @Override
    public final int hashCode() {
        // Hashes only the bias float, which is all the alignment holds, so equal alignments give
        // equal hashes.
        return Float.hashCode(this.alignment.getBias());
    }

    @Override
    public final void inspectableProperties(InspectorInfo inspectorInfo) {
        inspectorInfo.setName("align");
        inspectorInfo.setValue(this.alignment);
    }

    @Override
    public final void update(Node node) {
        ((ModifierNodeApplier) node).source = this.alignment;
    }
}
