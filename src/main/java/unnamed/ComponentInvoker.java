/*
 * Maps one float, read from a Compose MutableState at call time, onto a graphics layer or draw
 * scope. The constructor fixes kind, and invoke switches on it. Some cases write alpha, uniform
 * scale or vertical translation directly; others pass the state and scope to helper functions in
 * the bottom-nav, components, firework-button and side-nav files. Because the state is read inside
 * invoke and not at construction, each layer or draw pass uses the value current at that moment.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import flare.client.app.ui.components.FlareBottomNavKt;
import flare.client.app.ui.components.FlareComponentsKt;
import flare.client.app.ui.components.FlareFireworkButtonKt;
import flare.client.app.ui.components.FlareSideNavKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Applies the float held in valueState to a layer or drawing scope; kind selects the variant.
public final class ComponentInvoker implements Function1 {
    /**
     * Chooses the branch in invoke. Kinds 0 through 8 have their own cases, and any other value
     * takes the default branch.
     */
    public final int kind;
    /**
     * Must hold a Number, because every inline case reads it with floatValue and a non-Number
     * throws ClassCastException.
     */
    public final MutableState valueState;

    /**
     * The state comes first and kind second, the reverse of the field order.
     */
    public ComponentInvoker(MutableState valueState, int i) {
        this.kind = i;
        this.valueState = valueState;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        MutableState valueState = this.valueState;
        switch (i) {
            // Case 0 fades the layer by using the value as alpha, so 0.5 gives half opacity.
            case 0:
                GraphicsLayerScope layerScope = (GraphicsLayerScope) obj;
                // getClass() acts as a null check, so a null scope throws NullPointerException
                // before the state is read.
                layerScope.getClass();
                float floatValue = ((Number) valueState.getValue()).floatValue();
                // The cast assumes every GraphicsLayerScope passed here is a GraphicsLayerScope; another
                // implementation throws ClassCastException.
                GraphicsLayerScope layer = (GraphicsLayerScope) layerScope;
                layer.setAlpha(floatValue);
                return unit;
            // Cases 1, 2, 4 and 5 hand the state and layer scope to the named helper functions and
            // apply nothing themselves.
            case 1:
                FlareBottomNavKt.applyBottomNavLayer(valueState, (GraphicsLayerScope) obj);
                return unit;
            case 2:
                FlareBottomNavKt.applyBottomNavIndicatorLayer(valueState, (GraphicsLayerScope) obj);
                return unit;
            // Case 3 is the only branch that expects a DrawScope and not a GraphicsLayerScope;
            // passing the wrong scope type to any case throws ClassCastException.
            case 3:
                FlareComponentsKt.drawComponentState(valueState, (DrawScope) obj);
                return unit;
            case 4:
                FlareFireworkButtonKt.applyFireworkLayer(valueState, (GraphicsLayerScope) obj);
                return unit;
            case 5:
                FlareSideNavKt.applySideNavLayer(valueState, (GraphicsLayerScope) obj);
                return unit;
            // Case 6 scales uniformly by reading the state once for X and again for Y, so a value
            // of 1.2 gives 120% on both axes unless the state is written between the two reads.
            case 6:
                GraphicsLayerScope layerScope2 = (GraphicsLayerScope) obj;
                layerScope2.getClass();
                float scale = ((Number) valueState.getValue()).floatValue();
                GraphicsLayerScope layer2 = (GraphicsLayerScope) layerScope2;
                layer2.setScaleX(scale);
                layer2.setScaleY(((Number) valueState.getValue()).floatValue());
                return unit;
            // Cases 7, 8 and default are identical: each shifts the layer vertically by the value,
            // in pixels.
            case 7:
                GraphicsLayerScope layerScope3 = (GraphicsLayerScope) obj;
                layerScope3.getClass();
                float floatValue2 = ((Number) valueState.getValue()).floatValue();
                GraphicsLayerScope layer3 = (GraphicsLayerScope) layerScope3;
                layer3.setTranslationY(floatValue2);
                return unit;
            case 8:
                GraphicsLayerScope layerScope4 = (GraphicsLayerScope) obj;
                layerScope4.getClass();
                float floatValue3 = ((Number) valueState.getValue()).floatValue();
                GraphicsLayerScope layer4 = (GraphicsLayerScope) layerScope4;
                layer4.setTranslationY(floatValue3);
                return unit;
            // Any kind outside 0 to 8 lands here, so an unexpected kind translates the layer and
            // does not fail.
            default:
                GraphicsLayerScope layerScope5 = (GraphicsLayerScope) obj;
                layerScope5.getClass();
                float floatValue4 = ((Number) valueState.getValue()).floatValue();
                GraphicsLayerScope layer5 = (GraphicsLayerScope) layerScope5;
                layer5.setTranslationY(floatValue4);
                return unit;
        }
    }
}
