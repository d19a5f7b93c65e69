/*
 * Holds one insertion-ordered LinkedHashMap, exposed as a public final field.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class ListenerMap {
    public final LinkedHashMap listeners;
    public ListenerMap() {
        listeners = new LinkedHashMap();
    }
}
