/*
 * Single-method contract that returns an untyped Iterator over its elements.
 */
package unnamed;

import java.util.Iterator;

public interface ObjectIterable2 {
    Iterator iterator();
}
