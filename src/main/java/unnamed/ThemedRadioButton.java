/*
 * Radio button that can tint its button with colors derived from the current theme. The
 * constructor reads styled attributes for a tint, a ripple color and the theme-colors flag.
 * setUseMaterialThemeColors applies the derived tint list, which is built once and cached, or
 * clears the tint. onAttachedToWindow applies the derived list when the flag is on and no tint is
 * set.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;

import flare.client.app.R;

public final class ThemedRadioButton extends RadioButtonBase {
    /**
     * Four state sets, in the same order as the colors built below. A negative attribute means
     * that state is off; for example, the second row is enabled and unchecked.
     */
    public static final int[][] STATE_COLORS = {new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    public boolean useMaterialTheme;
    /**
     * Built on first use and then kept, so later theme changes do not rebuild it.
     */
    public ColorStateList materialTintList;

    public void setUseMaterialThemeColors(boolean enabled) {
        this.useMaterialTheme = enabled;
        if (enabled) {
            setButtonTintList(getMaterialThemeColorsTintList());
        } else {
            // Null clears any button tint, including one read from attributes in the constructor.
            setButtonTintList(null);
        }
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (this.materialTintList == null) {
            int activated = ResultKt.resolveColor(this, R.attr.colorControlActivated);
            int onSurface = ResultKt.resolveColor(this, R.attr.colorOnSurface);
            int surface = ResultKt.resolveColor(this, R.attr.colorSurface);
            int[] iArr = new int[4];
            // Enabled and checked uses the activated color at full strength. Enabled and unchecked
            // layers onSurface at 0.54 over surface, and both disabled states use 0.38.
            iArr[0] = ResultKt.layer(surface, activated, 1.0f);
            iArr[1] = ResultKt.layer(surface, onSurface, 0.54f);
            iArr[2] = ResultKt.layer(surface, onSurface, 0.38f);
            iArr[3] = ResultKt.layer(surface, onSurface, 0.38f);
            this.materialTintList = new ColorStateList(STATE_COLORS, iArr);
        }
        return this.materialTintList;
    }

    private void setRippleColor(ColorStateList colorStateList) {
        if (colorStateList != null) {
            Drawable background = getBackground();
            // Only one level of DrawableWrapper is unwrapped. The color is set only when the
            // result is a RippleDrawable, and a null list does nothing.
            if (background instanceof DrawableWrapper) {
                background = ((DrawableWrapper) background).getDrawable();
            }
            if (background instanceof RippleDrawable) {
                ((RippleDrawable) background).setColor(colorStateList);
            }
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The tint check keeps a tint set after construction from being replaced by the derived
        // list.
        if (this.useMaterialTheme && getButtonTintList() == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public ThemedRadioButton(Context context, AttributeSet attributeSet) {
        // The context is wrapped with the material theme before super, so the base view is built
        // with that theme.
        super(Border.wrapWithMaterialTheme(context, attributeSet, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton, new int[0]), attributeSet);
        Context context2 = getContext();
        int[] textAppearanceAttrs = new int[0];
        DelayKt.verifyTheme(context2, attributeSet, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton);
        int[] attrs = Styleable2.COMPOUND_BUTTON_ATTRS;
        DelayKt.verifyAttributes(context2, attributeSet, attrs, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton, textAppearanceAttrs);
        TypedArray obtainStyledAttributes = context2.obtainStyledAttributes(attributeSet, attrs, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton);
        // Indexes follow COMPOUND_BUTTON_ATTRS: 0 gives the button tint, 1 the ripple color, and 2
        // the flag read below.
        if (obtainStyledAttributes.hasValue(0)) {
            setButtonTintList(ColorStateListUtils.getColorStateList(context2, obtainStyledAttributes, 0));
        }
        if (obtainStyledAttributes.hasValue(1)) {
            setRippleColor(ColorStateListUtils.getColorStateList(context2, obtainStyledAttributes, 1));
        }
        this.useMaterialTheme = obtainStyledAttributes.getBoolean(2, false);
        // Recycled only after all three reads, since a TypedArray must not be used after recycle.
        // The flag is only stored here; the derived colors are applied at attach time.
        obtainStyledAttributes.recycle();
    }
}
