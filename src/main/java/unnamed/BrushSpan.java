/*
 * Text span that paints characters with a shader at a fixed alpha. It holds a size state that
 * starts unspecified and a shader computed lazily as derived state. updateDrawState applies the
 * alpha and then installs whatever shader the derived state currently yields.
 */
package unnamed;

import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

public final class BrushSpan extends CharacterStyle implements UpdateAppearance {
    public final ShaderSource brushSpec;
    public final float alpha;
    public final StateFlowHolder shaderState;
    public final LazyState shader;

    public BrushSpan(ShaderSource shaderSource, float f) {
        this.brushSpec = shaderSource;
        this.alpha = f;
        // NaN width and height packed into one long
        this.shaderState = StateFactories.mutableState(new SizeBox(9205357640488583168L));
        this.shader = StateFactories.derivedState(new SpanLambdas(this, 18));
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        PaintSupport.applyAlpha(textPaint, this.alpha);
        textPaint.setShader((Shader) this.shader.getValue());
    }
}
