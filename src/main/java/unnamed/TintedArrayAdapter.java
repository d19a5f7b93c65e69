/*
 * Highlights one row of a string list adapter: the row whose text equals the config's current text
 * gets a coloured background, with a press ripple, selected and hovered tints, and an optional
 * focus ring. updateColorStates derives two ColorStateLists from config and caches them. getView
 * reads only those caches, so updateColorStates must run again whenever config's ripple colours or
 * selected colour change. The constructor calls it once, after config is assigned, because the
 * method reads config.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.google.android.material.focus.FocusRingDrawable;

import flare.client.app.R;

/**
 * An {@link ArrayAdapter} that tints the background of the currently selected item.
 */
public final class TintedArrayAdapter extends ArrayAdapter<String> {
    public final TintConfig config;
    public ColorStateList rippleColorList;
    public ColorStateList hoverTintList;

    public TintedArrayAdapter(TintConfig config, Context context, int textViewResourceId, String[] objects) {
        super(context, textViewResourceId, objects);
        this.config = config;
        updateColorStates();
    }

    public final void updateColorStates() {
        // The pressed state maps to config's pressed ripple colour, falling back to 0, and the
        // empty set matches everything else with transparent 0. The list stays null when config
        // has no ripple colours, which also turns off the ripple in getView.
        ColorStateList rippleColorList = null;
        if (config.rippleColors != null) {
            int[] pressedState = {android.R.attr.state_pressed};
            int rippleColor = config.rippleColors.getColorForState(pressedState, 0);
            rippleColorList =
                    new ColorStateList(
                            new int[][]{
                                    pressedState, new int[0]
                            },
                            new int[]{
                                    rippleColor, 0
                            });
        }
        this.rippleColorList = rippleColorList;

        ColorStateList hoverTintList = null;
        if (config.selectedItemColor != 0 && config.rippleColors != null) {
            // A negative attribute requires that state to be absent, so both entries apply only
            // while not pressed, leaving the press to the ripple.
            int[] hoveredState = new int[]{android.R.attr.state_hovered, -android.R.attr.state_pressed};
            int[] selectedState = new int[]{android.R.attr.state_selected, -android.R.attr.state_pressed};
            int selectedTextColor = config.rippleColors.getColorForState(selectedState, 0);
            int hoveredTextColor = config.rippleColors.getColorForState(hoveredState, 0);
            // ColorStateList takes the first matching set, so selected outranks hovered. The empty
            // set matches any state and must stay last, giving the plain selected colour.
            hoverTintList =
                    new ColorStateList(
                            new int[][]{
                                    selectedState, hoveredState, new int[0]
                            },
                            new int[]{
                                    ColorMath.blend(
                                            selectedTextColor,
                                            config.selectedItemColor),
                                    ColorMath.blend(
                                            hoveredTextColor,
                                            config.selectedItemColor),
                                    config.selectedItemColor,
                            });
        }
        this.hoverTintList = hoverTintList;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View v = super.getView(position, convertView, parent);
        if (v instanceof TextView) {
            TextView textView = (TextView) v;
            // Starts null so every non-matching row, including a recycled convertView that was
            // once the highlighted row, has its background cleared.
            Drawable background = null;
            // Needs both a text match and a non-zero selected colour. With 0 no row is
            // highlighted.
            if (config.getText().toString().contentEquals(textView.getText()) && config.selectedItemColor != 0) {
                background = new ColorDrawable(config.selectedItemColor);
                // A non-null ripple list means rippleColors was set. Together with the non-zero
                // selected colour, that guarantees hoverTintList is non-null here.
                if (rippleColorList != null) {
                    background.setTintList(hoverTintList);
                    // The ripple has no mask and wraps the tinted colour as its content.
                    background =
                            new RippleDrawable(
                                    rippleColorList,
                                    background,
                                    null);
                    Context context = getContext();
                    FocusRingDrawable focusRingDrawable = null;
                    // The ring is added only when the theme's focusRingsEnabled attribute resolves
                    // true. A missing attribute counts as false.
                    if (ThemeAttributes.resolveBoolean(context.getTheme(), R.attr.focusRingsEnabled, false)) {
                        focusRingDrawable = new FocusRingDrawable(context, FocusRingDrawable.r);
                        ((LayerDrawable) background).addLayer(focusRingDrawable);
                        // Registering the ripple as the callback lets the ring's invalidations
                        // repaint it. The casts hold because RippleDrawable extends LayerDrawable.
                        focusRingDrawable.setCallback((LayerDrawable) background);
                    }
                    if (focusRingDrawable != null) {
                        focusRingDrawable.q.x = config.focusRingState;
                    }
                }
            }
            textView.setBackground(background);
        }
        return v;
    }
}
