/*
 * Modifier node that writes its horizontal alignment into a row or column child's parent data as
 * the cross-axis alignment.
 */
package unnamed;

import androidx.compose.foundation.layout.CrossAxisAlignment;
import androidx.compose.foundation.layout.RowColumnParentData;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ParentDataModifierNode;
import androidx.compose.ui.unit.Density;

public final class ModifierNodeApplier extends Modifier.Node implements ParentDataModifierNode {
    public Alignment.Horizontal source;

    @Override
    public final Object modifyParentData(Density density, Object holder) {
        // Reuses the incoming RowColumnParentData when there is one, so the same object carries
        // the other fields already set on it; any other holder, or null, is replaced by a fresh
        // instance.
        RowColumnParentData result = holder instanceof RowColumnParentData ? (RowColumnParentData) holder : null;

        if (result == null) {
            result = new RowColumnParentData();
        }

        Alignment.Horizontal source = this.source;
        result.setCrossAxisAlignment(CrossAxisAlignment.Companion.horizontal$foundation_layout(source));

        return result;
    }
}
