/*
 * Ties one call to a codec source and its listeners. Failures are recorded and forwarded to the
 * current codec, completion flags become four booleans for the call, and the connection can be
 * taken over once for direct use. The working methods cast connection to fa2 and finder to hi0, so
 * they rely on the fa2/ii0/hi0 constructor.
 */
package unnamed;

import java.io.IOException;
import java.net.SocketException;
import java.util.ArrayList;

public final class Exchange {
    public final Object connection;
    public Object listeners;
    public Object finder;
    public boolean failed;

    public Exchange() {
        this.connection = new Object();
        this.listeners = new ArrayList<>();
        this.finder = new ArrayList<>();
        this.failed = true;
    }

    /**
     * When set, bit 4 of flags clears the first completion side and bit 8 the second. For example,
     * flags 0 with requestDone true passes false, false, true, true, and flags 4 passes false,
     * false, false, true.
     */
    public static IOException complete(Exchange exchange, boolean requestDone, IOException e, int flags) {
        boolean complete = (flags & 4) == 0;
        boolean complete2 = (flags & 8) == 0;
        if (e != null) {
            // The failure is recorded first, so failed is already true when the call's i method
            // runs.
            exchange.trackFailure(e);
        }
        return ((fa2)exchange.connection).i(exchange,
                complete2 && !requestDone,
                complete && !requestDone,
                complete && requestDone,
                complete2 && requestDone, e);
    }

    public ga2 connectionForTunnel() {
        gi0 httpCodec = ((hi0)this.finder).j();
        ga2 connection1;
        if (httpCodec instanceof ga2) {
            connection1 = (ga2)httpCodec;
        } else {
            connection1 = null;
        }
        if (connection1 != null) {
            return connection1;
        }
        g.s("no connection for CONNECT tunnels");
        return null;
    }

    public dd2 newCodec(boolean z) throws IOException {
        try {
            // keeps the IOException catch legal when the codec call declares no checked exception
            if (false) {
                throw (IOException) null;
            }
            // A returned codec is linked back to this exchange through its n field.
            dd2 responseHeaders = ((hi0)this.finder).f(z);
            if (responseHeaders != null) {
                responseHeaders.n = this;
            }
            return responseHeaders;
        } catch (IOException e) {
            // A codec failure is recorded, then rethrown unchanged.
            trackFailure(e);
            throw e;
        }
    }

    public void trackFailure(IOException e) {
        this.failed = true;
        ((hi0)this.finder).j().f((fa2)this.connection, e);
    }

    public Exchange(fa2 connection, ii0 listeners, hi0 finder) {
        listeners.getClass();
        this.connection = connection;
        this.listeners = listeners;
        this.finder = finder;
    }

    /**
     * Allowed once per call: j is set on first use, and a second attempt reports Check failed
     * through g.s.
     */
    public y41 takeConnection() throws SocketException {
        fa2 call = (fa2) this.connection;
        if (!call.j) {
            call.j = true;
            call.d.i();
            // Under the call's lock, s must be set, n, p and l clear, and m set. Then m is cleared
            // and n and p are set, so a repeat would fail the check at the next line.
            synchronized (call) {
                if (call.s == null) {
                    throw new IllegalStateException("Check failed.");
                }
                if (call.n || call.p) {
                    throw new IllegalStateException("Check failed.");
                }
                if (call.l) {
                    throw new IllegalStateException("Check failed.");
                }
                if (!call.m) {
                    throw new IllegalStateException("Check failed.");
                }
                call.m = false;
                call.n = true;
                call.p = true;
            }
            gi0 carrier = ((hi0) this.finder).j();
            carrier.getClass();
            ga2 connection = (ga2) carrier;
            // The codec's e gets a zero timeout via setSoTimeout before y41 wraps this exchange.
            connection.e.setSoTimeout(0);
            connection.e();
            return new y41(this);
        }
        g.s("Check failed.");
        return null;
    }

    public Exchange(lc1 connection, ru2 listeners, l72 finder) {
        this.connection = connection;
        this.listeners = listeners;
        this.finder = finder;
        this.failed = true;
    }
}
