/*
 * A shared Callback instance whose handle returns null for every request.
 */
package unnamed;

public final class EmptyCallback extends Callback {
    public static final EmptyCallback INSTANCE = new EmptyCallback();

    @Override
    public final Object handle(Request request) {
        return null;
    }
}
