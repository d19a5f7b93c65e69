/*
 * Exposes a value plus a check of whether one is present.
 */
package unnamed;

public interface ValueProvider {
   Object getValue();

   boolean hasValue();
}
