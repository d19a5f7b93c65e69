package unnamed

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class SubscriptionStateCollector(
    val sharingConfig: SharingConfig,
) {
    suspend fun collect(
        collector: FlowCollector<SubscriptionEvent>,
        subscriptionCount: Int,
    ) {
        // Any active subscriber starts sharing immediately and skips the stop sequence.
        if (subscriptionCount > 0) {
            collector.emit(SubscriptionEvent.START)
            return
        }

        // With zero subscribers, yields once before stopping; a positive stop timeout keeps sharing
        // that long before it stops, and 0 or less skips straight to resetting the replay cache.
        delay(0L)

        val stopTimeoutMillis = sharingConfig.stopTimeout
        if (stopTimeoutMillis > 0L) {
            delay(stopTimeoutMillis)
            collector.emit(SubscriptionEvent.STOP)
        }

        collector.emit(SubscriptionEvent.STOP_AND_RESET_REPLAY_CACHE)
    }
}
