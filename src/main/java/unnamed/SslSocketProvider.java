/*
 * Gives okhttp's DeferredSocketAdapter a factory whose create builds a BouncyCastleSocketAdapter;
 * matchesSocket queries BouncyCastleSocketAdapter support and returns false.
 */
package unnamed;

import okhttp3.internal.platform.android.BouncyCastleSocketAdapter;
import okhttp3.internal.platform.android.DeferredSocketAdapter;
import okhttp3.internal.platform.android.SocketAdapter;

import javax.net.ssl.SSLSocket;

public final class SslSocketProvider implements DeferredSocketAdapter.Factory {
    @Override // unnamed.DeferredSocketAdapter.Factory
    public final boolean matchesSocket(SSLSocket socket) {
        boolean supported = BouncyCastleSocketAdapter.Companion.isSupported();
        return false;
    }

    @Override // unnamed.DeferredSocketAdapter.Factory
    public final SocketAdapter create(SSLSocket socket) {
        // Each call returns a new adapter, and the socket argument is not passed to it.
        return new BouncyCastleSocketAdapter();
    }
}
