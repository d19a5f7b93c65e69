package unnamed;

import flare.client.app.ui.components.FlareBottomNavKt;
import flare.client.app.ui.components.FlareComponentsKt;
import flare.client.app.ui.components.FlareFireworkButtonKt;
import flare.client.app.ui.components.FlareSideNavKt;

// Applies the float held in valueState to a layer or drawing scope; kind selects the variant.
public final class ComponentInvoker implements ActionCallback {
    public final int kind;
    public final MutableStateHolder valueState;

    public ComponentInvoker(MutableStateHolder valueState, int i) {
        this.kind = i;
        this.valueState = valueState;
    }

    @Override
    public final Object invoke(Object obj) {
        // Cases 0, 6, 7, 8 and the default read the state when invoked, so each call applies the
        // current value; cases 7, 8 and default are identical translationY setters.
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        MutableStateHolder valueState = this.valueState;
        switch (i) {
            case 0:
                LayerScope layerScope = (LayerScope) obj;
                // Forces a NullPointerException on a null scope before the state is read.
                layerScope.getClass();
                float floatValue = ((Number) valueState.getValue()).floatValue();
                // The cast assumes every LayerScope passed here is a LayerScopeImpl; another
                // implementation throws ClassCastException.
                LayerScopeImpl layer = (LayerScopeImpl) layerScope;
                layer.setAlpha(floatValue);
                return unit;
            case 1:
                return FlareBottomNavKt.applyBottomNavLayer(valueState, (LayerScope) obj);
            case 2:
                return FlareBottomNavKt.applyBottomNavIndicatorLayer(valueState, (LayerScope) obj);
            case 3:
                return FlareComponentsKt.drawComponentState(valueState, (DrawingScope) obj);
            case 4:
                return FlareFireworkButtonKt.applyFireworkLayer(valueState, (LayerScope) obj);
            case 5:
                return FlareSideNavKt.applySideNavLayer(valueState, (LayerScope) obj);
            case 6:
                // Scales uniformly: the same state value goes to X and Y, read twice, so both
                // reads see the value as of this call.
                LayerScope layerScope2 = (LayerScope) obj;
                layerScope2.getClass();
                float scale = ((Number) valueState.getValue()).floatValue();
                LayerScopeImpl layer2 = (LayerScopeImpl) layerScope2;
                layer2.setScaleX(scale);
                layer2.setScaleY(((Number) valueState.getValue()).floatValue());
                return unit;
            case 7:
                LayerScope layerScope3 = (LayerScope) obj;
                layerScope3.getClass();
                float floatValue2 = ((Number) valueState.getValue()).floatValue();
                LayerScopeImpl layer3 = (LayerScopeImpl) layerScope3;
                layer3.setTranslationY(floatValue2);
                return unit;
            case 8:
                LayerScope layerScope4 = (LayerScope) obj;
                layerScope4.getClass();
                float floatValue3 = ((Number) valueState.getValue()).floatValue();
                LayerScopeImpl layer4 = (LayerScopeImpl) layerScope4;
                layer4.setTranslationY(floatValue3);
                return unit;
            // Any kind outside 0 to 8 falls through to the translationY setter rather than
            // failing.
            default:
                LayerScope layerScope5 = (LayerScope) obj;
                layerScope5.getClass();
                float floatValue4 = ((Number) valueState.getValue()).floatValue();
                LayerScopeImpl layer5 = (LayerScopeImpl) layerScope5;
                layer5.setTranslationY(floatValue4);
                return unit;
        }
    }
}
