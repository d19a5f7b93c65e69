/*
 * Element for a graphics-layer modifier keyed by its block callback. create makes a
 * GraphicsLayerNode holding the block, and equality is by reference to the block. update copies
 * the block into the node and, when the node is attached, asks the wrapper found through
 * Border.findNode(node, 2) to update its layer with it.
 */
package unnamed;

final class GraphicsLayerElement extends NodeElement {
    public final ActionCallback block;

    public GraphicsLayerElement(ActionCallback block) {
        this.block = block;
    }

    @Override
    public final ElementNode create() {
        return new GraphicsLayerNode(this.block);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GraphicsLayerElement)) {
            return false;
        }
        ActionCallback otherBlock = ((GraphicsLayerElement) obj).block;
        // Reference identity, not equals: two distinct callback objects make the elements unequal
        // even if they behave the same.
        return this.block == otherBlock;
    }

    @Override
    public final int hashCode() {
        return this.block.hashCode();
    }

    @Override
    public final void inspectableProperties(InspectorData inspectorData) {
        inspectorData.name = "graphicsLayer";
        inspectorData.properties.add(this.block, "block");
    }

    @Override
    public final void update(ElementNode elementNode) {
        GraphicsLayerNode graphicsLayerNode = (GraphicsLayerNode) elementNode;
        ActionCallback actionCallback = graphicsLayerNode.block = this.block;
        // A detached node only stores the new block, and a null wrapper also skips the layer
        // update.
        if (graphicsLayerNode.getNode().isAttached()) {
            NodeWrapper wrapper = Border.findNode(graphicsLayerNode, 2).wrapper;
            if (wrapper != null) {
                wrapper.updateLayer(actionCallback, true);
            }
        }
    }
}
