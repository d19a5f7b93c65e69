/*
 * Okio sink that discards writes by skipping the given number of bytes from the source buffer;
 * close and flush do nothing, and it reports no timeout.
 */
package unnamed;

import java.io.IOException;

import okio.Buffer;
import okio.Sink;
import okio.Timeout;

public final class NullSink implements Sink {
    @Override
    public final void close() {
    }

    @Override
    public final void flush() {
    }

    @Override
    public final Timeout timeout() {
        return Timeout.NONE;
    }

    @Override
    public final void write(Buffer source, long j) throws IOException {
        source.skip(j);
    }
}
