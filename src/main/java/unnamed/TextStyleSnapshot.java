/*
 * Immutable value made of sixteen packed long style fields, compared and hashed field by field.
 * equals checks the fields in declaration order through vv.c and stops at the first one that
 * fails. hashCode chains the fields with multiplier 31.
 */
package unnamed;

public final class TextStyleSnapshot {
	/**
	 * Every field, including those named after fonts, text and shadows, is stored as a packed long
	 * rather than an object.
	 */
	public final long color;
	public final long fontSize;
	public final long fontWeight;
	public final long fontStyle;
	public final long fontSynthesis;
	public final long fontFamily;
	public final long fontFeatureSettings;
	public final long letterSpacing;
	public final long baselineShift;
	public final long textGeometricTransform;
	public final long localeList;
	public final long background;
	public final long textDecoration;
	public final long shadow;
	public final long drawStyle;
	public final long renderBackground;

	public TextStyleSnapshot(long color, long fontSize, long fontWeight, long fontStyle, long fontSynthesis, long fontFamily, long fontFeatureSettings, long letterSpacing, long baselineShift, long textGeometricTransform, long localeList, long background, long textDecoration, long shadow, long drawStyle, long renderBackground) {
		this.color = color;
		this.fontSize = fontSize;
		this.fontWeight = fontWeight;
		this.fontStyle = fontStyle;
		this.fontSynthesis = fontSynthesis;
		this.fontFamily = fontFamily;
		this.fontFeatureSettings = fontFeatureSettings;
		this.letterSpacing = letterSpacing;
		this.baselineShift = baselineShift;
		this.textGeometricTransform = textGeometricTransform;
		this.localeList = localeList;
		this.background = background;
		this.textDecoration = textDecoration;
		this.shadow = shadow;
		this.drawStyle = drawStyle;
		this.renderBackground = renderBackground;
	}

	@Override
	public final boolean equals(Object other) {
		// The same reference is equal at once, and null or any other type is unequal.
		if (this == other) {
			return true;
		} else {
			if (other != null && other instanceof TextStyleSnapshot) {
				TextStyleSnapshot this$0 = this;
				TextStyleSnapshot that = (TextStyleSnapshot) other;
				// One local is reused for each field of that in turn. Each vv.c call passes this
				// snapshot's field first and the other's field second.
				long color = that.color;
				if(!vv.c(this$0.color,color)) return false;
				color = that.fontSize;
				if(!vv.c(fontSize,color)) return false;
				color = that.fontWeight;
				if(!vv.c(fontWeight,color)) return false;
				color = that.fontStyle;
				if(!vv.c(fontStyle,color)) return false;
				color = that.fontSynthesis;
				if(!vv.c(fontSynthesis,color)) return false;
				color = that.fontFamily;
				if(!vv.c(fontFamily,color)) return false;
				color = that.fontFeatureSettings;
				if(!vv.c(fontFeatureSettings,color)) return false;
				color = that.letterSpacing;
				if(!vv.c(letterSpacing,color)) return false;
				color = that.baselineShift;
				if(!vv.c(baselineShift,color)) return false;
				color = that.textGeometricTransform;
				if(!vv.c(textGeometricTransform,color)) return false;
				color = that.localeList;
				if(!vv.c(localeList,color)) return false;
				color = that.background;
				if(!vv.c(background,color)) return false;
				color = that.textDecoration;
				if(!vv.c(textDecoration,color)) return false;
				color = that.shadow;
				if(!vv.c(shadow,color)) return false;
				color = that.drawStyle;
				if(!vv.c(this.drawStyle,color)) return false;
				color = that.renderBackground;
				// renderBackground is the sixteenth and last field checked, so reaching the return
				// means all sixteen passed.
				if(!vv.c(this.renderBackground,color)) return false;

				return true;
			} else {
				return false;
			}
		}
	}

	@Override
	public int hashCode() {
		int colorHash = vv.j;
		// The seed is the color hash times 31. The fourteen fields from fontSize to drawStyle then
		// pass through HashMix.mix in declaration order, so reordering these calls changes every
		// hash value.
		int result = Long.hashCode(this.color) * 31;
		result = HashMix.mix(result, 31, this.fontSize);
		result = HashMix.mix(result, 31, this.fontWeight);
		result = HashMix.mix(result, 31, this.fontStyle);
		result = HashMix.mix(result, 31, this.fontSynthesis);
		result = HashMix.mix(result, 31, this.fontFamily);
		result = HashMix.mix(result, 31, this.fontFeatureSettings);
		result = HashMix.mix(result, 31, this.letterSpacing);
		result = HashMix.mix(result, 31, this.baselineShift);
		result = HashMix.mix(result, 31, this.textGeometricTransform);
		result = HashMix.mix(result, 31, this.localeList);
		result = HashMix.mix(result, 31, this.background);
		result = HashMix.mix(result, 31, this.textDecoration);
		result = HashMix.mix(result, 31, this.shadow);
		result = HashMix.mix(result, 31, this.drawStyle);
		// renderBackground is added last without passing through HashMix.mix.
		return Long.hashCode(this.renderBackground) + result;
	}
}
