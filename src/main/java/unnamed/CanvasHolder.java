package unnamed;

import androidx.compose.ui.graphics.AndroidCanvas;

import android.graphics.Canvas;

public abstract class CanvasHolder {
    /**
     * Shared blank canvas; its state is shared by every user.
     */
    public static final Canvas EMPTY_CANVAS = new Canvas();

    public static final Canvas getCanvas(androidx.compose.ui.graphics.Canvas drawContext) {
        // Only works for AndroidCanvas; any other surface fails the cast.
        return ((AndroidCanvas) drawContext).getInternalCanvas();
    }
}
