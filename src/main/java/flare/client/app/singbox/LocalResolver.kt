package flare.client.app.singbox

import android.os.CancellationSignal
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The app's local DNS transport for the core: a lookup or raw query runs through Android's DnsResolver
 * under a [CancellationSignal]; when the core cancels the exchange (unnamed.CancelAction) the lookup is
 * marked cancelled and its signal fired.
 */
object LocalResolver {
    @JvmStatic
    fun cancelLookup(cancelled: AtomicBoolean, signal: CancellationSignal) {
        cancelled.set(true)
        signal.cancel()
    }

    @JvmStatic
    fun cancelQuery(cancelled: AtomicBoolean, signal: CancellationSignal) {
        if (cancelled.compareAndSet(false, true)) signal.cancel()
    }
}
