/*
 * Provides a composition local that holds a CardStyle, and a composable helper that turns the
 * current style into a remembered OverscrollController. The local is constructed with
 * FunctionDispatcher kind 2, which builds a CardStyle from the context, the density and the
 * overscroll settings, or yields null when there are no settings.
 */
package unnamed;

public abstract class CardStyleKt {
    public static final CardStyleLocal LocalCardStyle;

    static {
        LocalCardStyle = new CardStyleLocal(
                new FunctionDispatcher(
                        2));
    }

    public static final OverscrollController rememberCardStyle(Composer composer) {
        OverscrollController result;
        CardStyle cardStyle;
        ComposerImpl composer2 = (ComposerImpl) composer;
        composer2.startGroup(282942128);
        cardStyle = ((CardStyle) composer2.consume(CardStyleKt.LocalCardStyle));
        // With no style there is no controller, but the group is still ended so that startGroup
        // and endGroup stay balanced.
        if (cardStyle == null) {
            composer2.endGroup(false);
            return null;
        }
        boolean changed = composer2.changed(cardStyle);
        Object rememberedValue = composer2.rememberedValue();
        // Builds a new controller only when the style changed or nothing has been remembered yet;
        // otherwise the cached controller is reused across recompositions.
        if ((changed) || (rememberedValue == RememberedValues.EMPTY)) {
            result = new OverscrollController(cardStyle.context, cardStyle.density, cardStyle
                    .color, cardStyle.padding);
            composer2.updateRememberedValue(result);
            rememberedValue = result;
        }
        OverscrollController controller = (OverscrollController) rememberedValue;
        composer2.endGroup(false);
        return controller;
    }
}
