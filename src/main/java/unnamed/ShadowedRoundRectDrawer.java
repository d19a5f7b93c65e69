/*
 * A draw lambda that paints a horizontal slider into the draw area. It draws a rounded track, a
 * filled segment with an optional two-layer glow, and a thumb with a soft drop shadow. Positions
 * come from the thumb width and progressFraction, and the glow strength is read from alphaState on
 * each draw. Offsets and sizes are passed to DrawScope as two floats packed into a long. Layers
 * are drawn in the order track, glows, fill, thumb shadow, thumb, so each later layer covers the
 * earlier ones.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * 绘制滑块：轨道、带光晕的已填充部分，以及带阴影的圆角拇指。
 */
public final class ShadowedRoundRectDrawer implements ActionCallback {

    /**
     * The thumb width, which also sets the inset at both ends of the track.
     */
    public final float width;
    public final float progressFraction;
    /**
     * Used as the track's fill colour.
     */
    public final long shadowColor;
    public final float height;
    public final long fillColor;
    /**
     * Used as the thumb's height, centred on the vertical middle.
     */
    public final float verticalOffset;
    public final FloatState alphaState;

    public ShadowedRoundRectDrawer(float width, float progressFraction, long shadowColor, float height, long fillColor, float verticalOffset, FloatState alphaState) {
        this.width = width;
        this.progressFraction = progressFraction;
        this.shadowColor = shadowColor;
        this.height = height;
        this.fillColor = fillColor;
        this.verticalOffset = verticalOffset;
        this.alphaState = alphaState;
    }

    @Override
    public final Object invoke(Object obj) {
        DrawScope drawScope = (DrawScope) obj;
        drawScope.getClass();
        // centerX receives the full draw width (the high 32 bits of the packed size), while
        // centerY is half the height (the low 32 bits).
        float centerX = Float.intBitsToFloat((int) (drawScope.getSize() >> 32));
        float centerY = Float.intBitsToFloat((int) (drawScope.getSize() & 4294967295L)) / 2.0f;

        float thumbHalf = width / 2f;

        // 预先计算各关键数值
        float thumbDiameter = width;
        float thumbRadius = thumbHalf;
        float trackLeft = thumbHalf;
        float trackRight = centerX - thumbDiameter;

        // Worked example: width 20, draw width 220 and progress 0.5 give trackLeft 10 and
        // trackRight 200 (the track's length). fillRight is then 10 + 100 = 110, and the thumb
        // spans 100 to 120, centred on the end of the fill.
        float fillRight = trackLeft + (progressFraction * trackRight);

        float thumbLeft = fillRight - thumbRadius;
        float thumbRight = fillRight + thumbRadius;

        float trackTop = centerY - (height / 2f);
        float trackBottom = centerY + (height / 2f);
        float heightHalf = height / 2f;

        // 预先位运算拼好所有 (high<<32) | low 结构的64位长整型参数
        long trackTopLeft = ((long) Float.floatToRawIntBits(thumbRadius) << 32)
                | (Float.floatToRawIntBits(trackTop) & 0x00000000FFFFFFFFL);

        // trackRight is used as a width here, so the track spans thumbRadius to thumbRadius +
        // trackRight, the same range the thumb centre covers as progress goes from 0 to 1.
        long fullWidthHeight = ((long) Float.floatToRawIntBits(trackRight) << 32)
                | (Float.floatToRawIntBits(height) & 0x00000000FFFFFFFFL);

        long fillTopLeft = ((long) Float.floatToRawIntBits(thumbRadius) << 32)
                | (Float.floatToRawIntBits(trackTop) & 0x00000000FFFFFFFFL);

        // The fill width equals progressFraction * trackRight, so it is zero at progress 0 and the
        // fill is skipped below.
        float fillWidth = fillRight - thumbRadius;
        long fillWidthHeight = ((long) Float.floatToRawIntBits(fillWidth) << 32)
                | (Float.floatToRawIntBits(height) & 0x00000000FFFFFFFFL);

        // Corners use half the track height, which gives fully rounded ends.
        long cornerRadius = ((long) Float.floatToRawIntBits(heightHalf) << 32)
                | (Float.floatToRawIntBits(heightHalf) & 0x00000000FFFFFFFFL);

        // 拇指圆角：半径=宽度/2，高度从顶部到底部
        long thumbTopLeftInt = ((long) Float.floatToRawIntBits(thumbLeft) << 32)
                | (Float.floatToRawIntBits(centerY - (verticalOffset / 2f)) & 0x00000000FFFFFFFFL);

        long thumbWidthHeight = ((long) Float.floatToRawIntBits(thumbDiameter) << 32)
                | (Float.floatToRawIntBits(verticalOffset) & 0x00000000FFFFFFFFL);

        long thumbCornerRadius = ((long) Float.floatToRawIntBits(thumbRadius) << 32)
                | (Float.floatToRawIntBits(thumbRadius) & 0x00000000FFFFFFFFL);

        // 画轨道
        drawScope.drawRoundRect(shadowColor, trackTopLeft, fullWidthHeight, cornerRadius, DrawStyle.DEFAULT);

        // The fill and its glows need a positive fill width. The glows also need alphaState above
        // 0, and it is read fresh on each draw.
        if (fillRight - thumbRadius > 0f) {
            if (((Number) alphaState.getValue()).floatValue() > 0f) {
                Canvas canvas = CanvasUtils.toNativeCanvas(drawScope.getDrawContext().getCanvas());
                // Flag 1 is Paint.ANTI_ALIAS_FLAG. The paint colour is fully transparent, so only
                // the shadow layer shows, producing a glow without a visible shape.
                Paint outerGlowPaint = new Paint(1);
                outerGlowPaint.setColor(0x00000000);
                // The outer glow uses an 8 dp blur at 35% of the current alpha, so alpha 1 gives
                // 89 of 255. The inner layer below uses 3 dp at 65%. The ColorValues channels are
                // multiplied by 255 to fit Color.argb's 0–255 range.
                outerGlowPaint.setShadowLayer(drawScope.toPx(8f), 0f, 0f,
                        Color.argb((int) (((Number) alphaState.getValue()).floatValue() * 0.35f * 255f),
                                (int) (ColorValues.red(fillColor) * 255f),
                                (int) (ColorValues.green(fillColor) * 255f),
                                (int) (ColorValues.blue(fillColor) * 255f)));

                canvas.drawRoundRect(thumbRadius, trackTop, fillRight, trackBottom, heightHalf, heightHalf, outerGlowPaint);

                Paint innerGlowPaint = new Paint(1);
                innerGlowPaint.setColor(0x00000000);
                innerGlowPaint.setShadowLayer(drawScope.toPx(3f), 0f, 0f,
                        Color.argb((int) (((Number) alphaState.getValue()).floatValue() * 0.65f * 255f),
                                (int) (ColorValues.red(fillColor) * 255f),
                                (int) (ColorValues.green(fillColor) * 255f),
                                (int) (ColorValues.blue(fillColor) * 255f)));

                canvas.drawRoundRect(thumbRadius, trackTop, fillRight, trackBottom, heightHalf, heightHalf, innerGlowPaint);
            }

            // The fill is drawn after the glows so that it sits on top of them.
            drawScope.drawRoundRect(fillColor, fillTopLeft, fillWidthHeight, cornerRadius, DrawStyle.DEFAULT);
        }

        Canvas canvas0 = CanvasUtils.toNativeCanvas(drawScope.getDrawContext().getCanvas());
        Paint shadowPaint = new Paint(1);
        shadowPaint.setColor(0x00000000);
        // The thumb shadow uses a 4 dp blur, offset 2 dp down, in black at alpha 45 of 255. It is
        // drawn on the thumb's own rectangle before the thumb covers it.
        shadowPaint.setShadowLayer(drawScope.toPx(4f), 0f, drawScope.toPx(2f), Color.argb(45, 0, 0, 0));

        canvas0.drawRoundRect(
                thumbLeft,
                centerY - (verticalOffset / 2f),
                thumbRight,
                centerY + (verticalOffset / 2f),
                thumbRadius,
                thumbRadius,
                shadowPaint
        );

        // 画拇指
        drawScope.drawRoundRect(
                ColorValues.THUMB_COLOR,
                thumbTopLeftInt,
                thumbWidthHeight,
                thumbCornerRadius,
                DrawStyle.DEFAULT
        );

        return Unit.INSTANCE;
    }
}
