/*
 * Static wrappers that each forward their arguments to a single Android framework API for render
 * effects, content info, scroll capture or text classification, so callers reach these calls
 * through one class.
 */
package unnamed;

import android.view.View;

import android.content.ClipData;
import android.graphics.BlendMode;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.graphics.Shader;
import android.view.ContentInfo;
import android.view.ScrollCaptureCallback;
import android.view.ScrollCaptureTarget;
import android.view.textclassifier.TextSelection;

public abstract class AndroidApiCompat {

    public static void applyRenderEffect(RenderNode node, RenderEffect effect) {
        node.setRenderEffect(effect);
    }

    public static RenderEffect createOffsetEffect() {
        // Zero offset on both axes, so the effect leaves the content where it is.
        return RenderEffect.createOffsetEffect(0f, 0f);
    }

    public static RenderEffect createBlurEffect(float x, float y) {
        // CLAMP repeats the edge pixels beyond the bounds while blurring, so edges don't fade
        // toward transparent.
        return RenderEffect.createBlurEffect(x, y, Shader.TileMode.CLAMP);
    }

    public static RenderEffect createBlendDstAtopEffect(RenderEffect dst, RenderEffect src) {
        // DST_ATOP draws dst over src only where src has coverage, so the result keeps src's
        // shape.
        return RenderEffect.createBlendModeEffect(dst, src, BlendMode.DST_ATOP);
    }

    public static RenderEffect createBlendSrcInEffect(RenderEffect dst, RenderEffect src) {
        // SRC_IN keeps src only where dst has coverage, so dst's alpha acts as a mask for src.
        return RenderEffect.createBlendModeEffect(dst, src, BlendMode.SRC_IN);
    }

    public static ContentInfo.Builder newContentInfoBuilder(
            ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }

    public static ScrollCaptureTarget newScrollCaptureTarget(
            View view,
            Rect captureAreaInsetsHint,
            Point lastKnownPositionHint,
            ScrollCaptureCallback callback) {
        return new ScrollCaptureTarget(view, captureAreaInsetsHint, lastKnownPositionHint, callback);
    }

    public static void enableTextClassification(TextSelection.Request.Builder selectionBuilder) {
        // Asks the selection request to return a classification of the selected text as well.
        selectionBuilder.setIncludeTextClassification(true);
    }
}
