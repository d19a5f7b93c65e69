/*
 * Describes a focus-requester modifier as an element keyed by one FocusHandle. create builds a
 * FocusHandleNode pointing at that handle. equals and hashCode look only at the handle. update
 * moves an existing node from its old handle's state to this element's handle. Inspector data and
 * toString expose the same single property.
 */
package unnamed;

final class FocusRequesterElement extends NodeElement {
    public final FocusHandle focusRequester;

    public FocusRequesterElement(FocusHandle focusRequester) {
        this.focusRequester = focusRequester;
    }

    @Override
    public final ElementNode create() {
        FocusHandleNode focusHandleNode = new FocusHandleNode();
        focusHandleNode.focusRequester = this.focusRequester;
        return focusHandleNode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FocusRequesterElement)) {
            return false;
        }
        FocusRequesterElement focusRequesterElement = (FocusRequesterElement) obj;
        // Handles are compared with Equality.areEqual, so two elements whose handles are equal
        // count as the same element.
        if (!Equality.areEqual(this.focusRequester, focusRequesterElement.focusRequester)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Matches equals, which considers only focusRequester.
        return this.focusRequester.hashCode();
    }

    @Override
    public final void inspectableProperties(InspectorData inspectorData) {
        inspectorData.name = "focusRequester";
        inspectorData.properties.add(this.focusRequester, "focusRequester");
    }

    @Override
    public final String toString() {
        FocusHandle focusRequester = this.focusRequester;
        return "FocusRequesterElement(focusRequester=" + focusRequester + ")";
    }

    // Moves the node from its previous requester to this element's requester.
    @Override
    public final void update(ElementNode elementNode) {
        FocusHandleNode focusHandleNode = (FocusHandleNode) elementNode;
        // The removal must run before the field is reassigned, because it reads the node's old
        // requester. Doing it afterwards would unregister the node from the new handle and leave
        // it registered with the old one.
        focusHandleNode.focusRequester.state.removeFocusRequester(focusHandleNode);
        (focusHandleNode.focusRequester = this.focusRequester).state.addFocusRequester(focusHandleNode);
    }
}
