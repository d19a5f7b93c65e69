/*
 * Merges style changes into an existing text span style. Each unspecified new value (null, a
 * packed 16, or a text unit with zero type bits) keeps the current one. If nothing would change,
 * the current style object itself is returned; otherwise a new style is built field by field.
 */
package unnamed;

public abstract class SpanStyleUtils {
	public static final long DefaultFontSize = TextUnits.sp(14);

	public static final long ZeroFontSize = TextUnits.sp(0);
	public static final long DefaultColor = vv.h;
	public static final ForegroundStyle DefaultBrush;

	/**
	 * Every check below must pass for current to be returned unchanged. A value passes when it is
	 * unspecified or equal to the current one, and the first differing value falls through to the
	 * rebuild. For example, changing only newColor fails the color check and rebuilds with a
	 * SolidForeground of that color, with every other field taken from current.
	 */
	public static final TextSpanStyle mergeStyle(TextSpanStyle current, long newColor, TextBrush newBrush, float newAlpha, long newFontSize, TextWeight newWeight, TextSlant newStyle, TextSynthesis newSynthesis, TypefaceFamily newFamily, String newFeatureSettings, long newLetterSpacing, BaselineOffset newBaselineShift, GeometricTransform newGeometricTransform, TextLocales newLocaleList, long newBackground, DecorationLine newTextDecoration, TextShadow newShadow, nm1 newDrawStyle) {
		ForegroundStyle brush;
		UnspecifiedForeground empty = UnspecifiedForeground.INSTANCE;
		TextUnitKind[] unitKinds = TextUnitValues.TYPES;
		// the upper bits of a packed text unit hold its type; zero means unspecified
		long appliedRange = newFontSize & 0xff00000000L;
		if ((appliedRange == 0L) || (TextUnitValues.equal(newFontSize, current.fontSize))) {
			// 16 is the packed value of an unspecified color
			boolean colorEqualAcrossBrushes = newBrush != null || newColor == 16L || vv.c(newColor, current.foreground.color());
			if(colorEqualAcrossBrushes) {
				boolean fontStyleEquals = ((newStyle == null) || (newStyle.equals(current.fontStyle)));
				if(fontStyleEquals) {
					boolean fontWeightEquals = ((newWeight == null || newWeight.equals(current.fontWeight)));
					if(fontWeightEquals) {
						// Font family is compared by reference here, while the other object fields
						// use equals.
						boolean fontFamilyEquals = ((newFamily == null || newFamily == current.fontFamily));
						if(fontFamilyEquals) {
							boolean spacingEquals = (newLetterSpacing & 0xff00000000L) == 0L || (TextUnitValues.equal(newLetterSpacing, current.letterSpacing));
							if(spacingEquals) {
								boolean newDecorationEquals = ((newTextDecoration == null) || newTextDecoration.equals(current.textDecoration));
								if(newDecorationEquals && (FlowUtils.equal(newBrush, current.foreground.brush()))){
									if((newBrush == null) || newAlpha == current.foreground.getAlpha()){
										boolean newSynthesisEquals = ((newSynthesis == null) || newSynthesis.equals(current.fontSynthesis));
										if(newSynthesisEquals) {
											boolean newFeaturesEquals = ((newFeatureSettings == null) || newFeatureSettings.equals(current.fontFeatureSettings));
											if(newFeaturesEquals){
												if(newBaselineShift == null || newBaselineShift.equals(current.baselineShift)){
													if((newGeometricTransform == null) || newGeometricTransform.equals(current.textGeometricTransform)){
														if((newLocaleList == null) || newLocaleList.equals(current.localeList)){
															boolean backgroundEquals = ((newBackground == 16L) || vv.c(newBackground, current.background));
															if(backgroundEquals){
																if (newShadow == null || newShadow.equals(current.shadow)) {
																	if (newDrawStyle == null || newDrawStyle.equals(current.drawStyle)) {
																		return current;
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}

		// Picks the new foreground. A solid brush becomes a solid color with newAlpha applied, and
		// a shading brush is wrapped together with newAlpha. Any other brush type goes to
		// Failures.noBranch and returns null. With no brush, the plain color is used when it is
		// specified.
		if (newBrush != null) {
			if (newBrush instanceof SolidBrush) {
				long newColorWithAlpha = ColorMath.withAlpha(((SolidBrush) newBrush).color, newAlpha);
				// A solid color whose alpha-adjusted value comes out as 16 becomes the unspecified
				// foreground.
				brush = newColorWithAlpha != 16L ? new SolidForeground(newColorWithAlpha) : empty;
			} else {
				if (!(newBrush instanceof ShadingBrush)) {
					Failures.noBranch();
					return null;
				}
				brush = new BrushForeground((ShadingBrush) newBrush, newAlpha);
			}
		} else if (newColor != 16L) {
			brush = new SolidForeground(newColor);
		} else {
			brush = empty;
		}

		ForegroundStyle currentForeground = current.foreground;
		boolean isBrush = brush instanceof BrushForeground;
		// Combines the new foreground with the current one. Two brush foregrounds keep the new
		// brush, a non-brush foreground never replaces a current brush, and an unspecified new
		// foreground keeps the current one.
		if (isBrush && currentForeground instanceof BrushForeground) {
			// a NaN alpha falls back to the current brush alpha
			BrushForeground other = (BrushForeground) brush;
			float alpha = other.alpha;
			brush = new BrushForeground(other.brush, Float.isNaN(alpha) ? ((BrushForeground) currentForeground).alpha : alpha);
		} else if ((!isBrush || currentForeground instanceof BrushForeground) && (!isBrush && currentForeground instanceof BrushForeground || brush.equals(empty))) {
			brush = currentForeground;
		}

		// Each field below takes the new value unless it is unspecified, using the same tests as
		// the equality checks above.
		TypefaceFamily family = newFamily == null ? current.fontFamily : newFamily;
		long fontSize = appliedRange == 0L ? current.fontSize : newFontSize;
		TextWeight weight = newWeight == null ? current.fontWeight : newWeight;
		TextSlant style = newStyle == null ? current.fontStyle : newStyle;
		TextSynthesis synthesis = newSynthesis == null ? current.fontSynthesis : newSynthesis;
		String featureSettings = newFeatureSettings == null ? current.fontFeatureSettings : newFeatureSettings;
		long letterSpacing = (newLetterSpacing & 0xff00000000L) == 0L ? current.letterSpacing : newLetterSpacing;
		BaselineOffset baselineShift = newBaselineShift == null ? current.baselineShift : newBaselineShift;
		GeometricTransform geometricTransform = newGeometricTransform == null ? current.textGeometricTransform : newGeometricTransform;
		TextLocales localeList = newLocaleList == null ? current.localeList : newLocaleList;
		long background = newBackground == 16L ? current.background : newBackground;
		DecorationLine textDecoration = newTextDecoration == null ? current.textDecoration : newTextDecoration;
		TextShadow shadow = newShadow == null ? current.shadow : newShadow;
		nm1 drawStyle = newDrawStyle == null ? current.drawStyle : newDrawStyle;
		return new TextSpanStyle(brush, fontSize, weight, style, synthesis, family, featureSettings, letterSpacing, baselineShift, geometricTransform, localeList, background, textDecoration, shadow, drawStyle);

	}
	static {
		// DefaultBrush is a solid foreground of vv.b, unless that color is the unspecified 16.
		long baseColor = vv.b;
		DefaultBrush = (baseColor != 16L) ? new SolidForeground(baseColor) : UnspecifiedForeground.INSTANCE;
	}
}
