/*
 * Callback that receives an AccessibilityKey together with an untyped value.
 */
package unnamed;

public interface ValueCallback {
    void accept(AccessibilityKey key, Object value);
}
