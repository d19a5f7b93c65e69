package unnamed;

public final class RefusedStreamHandler extends EventDispatcher {
    @Override
    public final void handle(Http2Stream stream) {
        // Closes the stream with REFUSED_STREAM and a null cause.
        stream.close(StreamErrorCode.REFUSED_STREAM, null);
    }
}
