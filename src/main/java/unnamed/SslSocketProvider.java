package unnamed;

import javax.net.ssl.SSLSocket;

/**
 * Builds platform socket adapters for TLS sockets.
 */
public final class SslSocketProvider implements SocketAdapterFactory {
    @Override // unnamed.SocketAdapterFactory
    public final boolean isCompatible(SSLSocket socket) {
        boolean supported = PlatformSocketAdapter.isSupported;
        return false;
    }

    @Override // unnamed.SocketAdapterFactory
    public final SocketAdapter createProvider(SSLSocket socket) {
        // A fresh adapter is returned on each call, regardless of the socket passed in.
        return new PlatformSocketAdapter();
    }
}
