/*
 * Leading margin span that takes up no width. When it draws the last line of a layout and that
 * line is ellipsized, it shifts the canvas horizontally by the ellipsis padding. The canvas
 * translation is its only effect.
 */
package unnamed;

import androidx.compose.ui.text.android.TextLayout_androidKt;
import androidx.compose.ui.text.android.style.IndentationFixSpan_androidKt;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;

public final class EllipsisLeadingMarginSpan implements LeadingMarginSpan {

    @Override
    public final void drawLeadingMargin(Canvas canvas, Paint paint, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
        // Without a layout or a paint nothing can be measured, so the method leaves the canvas
        // alone.
        if (layout != null && paint != null) {
            int line = layout.getLineForOffset(start);
            // Only the layout's final line is adjusted; for every other line the canvas is not
            // touched.
            if (line == layout.getLineCount() - 1) {
                ThreadLocal cache = TextLayout_androidKt.getSharedTextAndroidCanvas();
                if (layout.getEllipsisCount(line) > 0) {
                    float lineLeft = IndentationFixSpan_androidKt.getEllipsizedLeftPadding(layout, line, paint);
                    // The shift is the sum of the left and right ellipsized padding; for example,
                    // left 4 and right 6 translate the canvas by 10 pixels.
                    float lineRight = lineLeft + IndentationFixSpan_androidKt.getEllipsizedRightPadding(layout, line, paint);
                    float translateX = lineRight - 0f;
                    // A zero shift returns early without translating the canvas.
                    if (translateX == 0f) return;
                    canvas.translate(translateX, 0f);
                }
            }
        }
    }

    @Override
    public final int getLeadingMargin(boolean first) {
        return 0;
    }
}
