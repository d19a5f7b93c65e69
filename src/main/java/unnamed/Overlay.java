/*
 * Contract for a dismissable item with a width, height and extras map; getBadge returns null
 * unless overridden.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import java.util.Map;

public interface Overlay {
    default Function1 getBadge() {
        return null;
    }

    void dismiss();

    Map getExtras();

    int getHeight();

    int getWidth();
}
