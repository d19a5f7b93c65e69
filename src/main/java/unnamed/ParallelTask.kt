/*
 * Combines the latest values of several flows. One coroutine per flow sends each value, tagged
 * with its index, into a channel, and the last collector to finish closes it. The main loop stores
 * each flow's newest value. Once every flow has emitted at least once, it passes a fresh copy of
 * the values to stream with fe. Each batch takes buffered values without suspending until a flow
 * repeats or the buffer empties.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

suspend fun <T, R> CoroutineScope.ParallelTask(
    vararg flows: Flow<T>,
    model: Collector,
    stream: suspend FlowCollector<R>.(Array<Any?>) -> Unit,
    fe: FlowCollector<R>
) {
    val size = flows.size
    if (size == 0) return

    // UNINITIALIZED marks flows that have not emitted; uninitializedCount tracks how many remain.
    var currentResults = arrayOfNulls<Any>(size)
    currentResults.fill(UNINITIALIZED)
    val channel = Channel<IndexedValue<T>>(size)
    val remaining = AtomicInteger(size)

    for (i in 0 until size) {
        launch {
            flows[i].collect { value ->
                channel.send(IndexedValue(i, value))
            }
            if (remaining.decrementAndGet() == 0) {
                channel.close()
            }
        }
    }

    // Stamping each slot with the batch number shows which flows already updated in this batch;
    // the byte wraps after 256 batches.
    val lastUpdateVersion = ByteArray(size)
    var currentVersion: Byte = 0
    var uninitializedCount = size

    while (true) {
        currentVersion++
        var indexedValue = channel.receiveCatching().getOrNull() ?: break
        while (true) {
            val idx = indexedValue.index
            val isFirstCall = currentResults[idx] === UNINITIALIZED
            currentResults[idx] = indexedValue.value

            if (isFirstCall) {
                uninitializedCount--
            }
            // A second value from the same flow ends the current batch
            if (lastUpdateVersion[idx] == currentVersion) break
            lastUpdateVersion[idx] = currentVersion
            indexedValue = channel.tryReceive().getOrNull() ?: break
        }

        if (uninitializedCount == 0) {
            // A new array per call keeps later updates from changing what stream already received.
            val merged = arrayOfNulls<Any>(model.flows.size)
            currentResults.copyInto(merged, 0, 0, currentResults.size)

            stream.invoke(fe, merged)
        }
    }
}
