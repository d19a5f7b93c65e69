/*
 * Declares an empty final class with no fields or behavior.
 */
package unnamed;

public final class EmptyMarker {
}
