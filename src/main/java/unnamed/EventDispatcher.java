/*
 * Abstract base whose subclasses handle an Http2Stream; dispatch only null-checks state, and EMPTY
 * holds one shared RefusedStreamHandler.
 */
package unnamed;

import java.io.IOException;
import okhttp3.internal.http2.Http2Connection;
import okhttp3.internal.http2.Http2Stream;

public abstract class EventDispatcher {
    public static final RefusedStreamHandler EMPTY = new RefusedStreamHandler();

    public abstract void handle(Http2Stream eventHandler) throws IOException;

    public void dispatch(Http2Connection event, PointerState state) {
        state.getClass();
    }
}
