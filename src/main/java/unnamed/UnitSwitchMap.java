/*
 * Maps UnitKind ordinals to switch case numbers: only slot 2 gets case 1, and every other slot
 * stays 0.
 */
package unnamed;

public abstract class UnitSwitchMap {
    public static final int[] $SwitchMap$unnamed$UnitKind;

    static {
        int[] map = new int[UnitKind.values().length];
        try {
            map[2] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$UnitKind = map;
    }
}
