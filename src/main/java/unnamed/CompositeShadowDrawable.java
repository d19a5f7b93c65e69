/*
 * Groups several fo2 shapes and draws them in list order with one shared matrix, passing the
 * renderer, the int argument and the canvas through unchanged.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.ArrayList;

public final class CompositeShadowDrawable extends fo2 {
    public final ArrayList children;
    public final Matrix matrix;

    public CompositeShadowDrawable(ArrayList children, Matrix matrix) {
        this.children = children;
        this.matrix = matrix;
    }

    // each child is drawn with this drawable's own matrix, not the one passed in
    @Override
    public final void a(Matrix matrix, pn2 renderer, int i, Canvas canvas) {
        ArrayList children = this.children;
        int size = children.size();
        int index = 0;
        // Each element must be an fo2 or the cast throws; an empty list draws nothing.
        while (index < size) {
            Object child = children.get(index);
            index++;
            ((fo2) child).a(this.matrix, renderer, i, canvas);
        }
    }
}
