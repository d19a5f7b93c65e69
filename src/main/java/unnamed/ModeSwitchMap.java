/*
 * Maps each Orientation ordinal to a case number for switch statements: ordinal 1 to case 1,
 * ordinal 0 to case 2, and any other ordinal to 0.
 */
package unnamed;

import androidx.compose.foundation.gestures.Orientation;

public abstract class ModeSwitchMap {

    public static final int[] $SwitchMap$unnamed$b02;

    static {
        int[] ordinals = new int[Orientation.values().length];
        try {
            ordinals[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[0] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$b02 = ordinals;
    }
}
