/*
 * A graphics-layer block that sets the layer's clip flag each time it runs. When inverted is true,
 * clip is set to false and condition is never called. Otherwise clip takes the Boolean that
 * condition returns at that moment. The scope must be a ReusableGraphicsLayerScope, or the cast
 * fails.
 */
package unnamed;

import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.graphics.ReusableGraphicsLayerScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SetBooleanAction extends Lambda implements Function1 {
    public final boolean inverted;
    public final Function0 condition;

    public SetBooleanAction(boolean z, Function0 condition) {
        super(1);
        this.inverted = z;
        this.condition = condition;
    }

    @Override
    public final Object invoke(Object obj) {
        GraphicsLayerScope scope = (GraphicsLayerScope) obj;
        Unit unit = Unit.INSTANCE;
        boolean z;
        // Checking inverted first skips calling condition altogether in the inverted case.
        if (this.inverted) {
            z = false;
        } else {
            z = (Boolean) this.condition.invoke();
        }
        ((ReusableGraphicsLayerScope) scope).setClip(z);
        return unit;
    }
}
