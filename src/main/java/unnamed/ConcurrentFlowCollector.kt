package unnamed

import java.util.concurrent.atomic.AtomicInteger

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow

// Collects one of several flows into a shared channel; the last one to finish closes the channel.
internal suspend fun collectIntoChannel(
    flows: Array<Flow<Any?>>,
    i: Int,
    atomicInteger: AtomicInteger,
    channel: Channel<Any?>,
) {
    try {
        flows[i].collect(IndexedChannelCollector(channel, i))
    } finally {
        val decrementAndGet = atomicInteger.decrementAndGet()
        // Only the collector that brings the counter to zero closes the channel, so it is closed
        // once, after every flow ends, even on failure.
        if (decrementAndGet == 0) {
            channel.close(null)
        }
    }
}
