/*
 * Abstract Closeable root with no members, so subclasses supply close.
 */
package unnamed;

import java.io.Closeable;

public abstract class CloseableBase implements Closeable {
}
