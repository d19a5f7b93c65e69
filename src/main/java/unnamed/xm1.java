package unnamed;

import java.util.Map;

public interface xm1 extends l61 {
    wm1 e0(int width, int height, Map map, uv0 optionalBlock, uv0 block);

    /**
     * Same as e0 with optionalBlock set to null.
     */
    default wm1 J(int i, int i2, Map map, uv0 block) {
        return e0(i, i2, map, null, block);
    }
}
