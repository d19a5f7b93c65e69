package unnamed;

import android.graphics.Canvas;

public abstract class CanvasHolder {
    /**
     * Shared blank canvas; its state is shared by every user.
     */
    public static final Canvas EMPTY_CANVAS = new Canvas();

    public static final Canvas getCanvas(CanvasSurface drawContext) {
        // Only works for AndroidCanvasSurface; any other surface fails the cast.
        return ((AndroidCanvasSurface) drawContext).canvas;
    }
}
