/*
 * Event handler that closes each HTTP/2 stream it is given with REFUSED_STREAM, which tells the
 * peer that the stream was not processed.
 */
package unnamed;

import java.io.IOException;
import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Stream;

public final class RefusedStreamHandler extends EventDispatcher {
    @Override
    public final void handle(Http2Stream stream) throws IOException {
        stream.close(ErrorCode.REFUSED_STREAM, null);
    }
}
