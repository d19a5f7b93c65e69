/*
 * Turns pointer scroll events into scrolls and flings along one scroll axis. shouldFling sums and
 * scales the deltas of a pointer event and, when the target can scroll that way, queues one
 * ScrollDelta on scrollEvents. flingAndAnimate takes an event, merges whatever is queued, feeds
 * both into the velocity tracker, runs a FlingScrollStep and then flings with a measured or
 * derived velocity. delayedSettle waits for one more event through ReceiveNextEvent, and
 * accumulateVelocity merges a drained batch. Deltas travel as a Long, with x in the high 32 bits
 * and y in the low 32 bits.
 */
package unnamed

import android.os.Build
import android.view.ViewConfiguration
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.sign

class ViewFlingBehavior(
    logic: ScrollLogic,
    @JvmField val viewConfigHolder: ViewConfigHolder,
    handler: FlingHandler,
    density: ScreenDensity
) : PointerScrollHandler(logic, handler, density) {

    @JvmField
    var pendingJob: PendingTask? = null

    // Scroll events queued while a fling runs; drained and merged when the next fling starts
    @JvmField
    val scrollEvents: EventChannel = UiFactories.channel(Int.MAX_VALUE, null, null, 6)

    companion object {
        @JvmStatic
        suspend fun flingAndAnimate(
            behavior: ViewFlingBehavior,
            logic: ScrollLogic,
            event: ScrollDelta,
            scrollFactor: Float,
            maxSpeed: Float
        ) {
            val tracker = behavior.velocityTracker
            val pending = ObjectBox()
            pending.value = event
            val eventTime = event.uptimeMillis
            val eventDelta = event.delta
            // Each axis tracker gets the event time and its own half of the packed delta. For
            // example, x = 0.0 and y = -120.0 give x from the high bits and -120.0 from the low
            // bits.
            tracker.xTracker.addDataPoint(eventTime, Float.fromBits((eventDelta shr 32).toInt()))
            tracker.yTracker.addDataPoint(eventTime, Float.fromBits((eventDelta and 0xffffffffL).toInt()))
            val queued = accumulateVelocity(behavior.scrollEvents)
            if (queued != null) {
                val queuedTime = queued.uptimeMillis
                val queuedDelta = queued.delta
                tracker.xTracker.addDataPoint(queuedTime, Float.fromBits((queuedDelta shr 32).toInt()))
                tracker.yTracker.addDataPoint(queuedTime, Float.fromBits((queuedDelta and 0xffffffffL).toInt()))
                pending.value = (pending.value as ScrollDelta).merge(queued)
            }
            val remaining = FloatBox()
            // remaining holds the merged distance along the scroll axis after reversal. If it is
            // near zero, nothing is scrolled and no fling starts.
            remaining.value = logic.toFloat(logic.reverseOffsetIfNeeded((pending.value as ScrollDelta).delta))
            if (FloatChecks.isNearZero(remaining.value)) {
                return
            }
            val animationState = ObjectBox()
            // remaining, pending and this animation state live in boxes because delayedSettle
            // replaces their contents and FlingScrollStep holds the same boxes.
            animationState.value = ComposeFactories.animationState(0.0f, 0.0f, 30)
            val step = FlingScrollStep(remaining, animationState, pending, scrollFactor, behavior, maxSpeed, logic, null)
            behavior.runScroll(step)
            // The velocity is measured after the step ran, so it also counts any data points added
            // while the step ran.
            var velocity = VelocityPacking.pack(
                tracker.xTracker.calculateVelocity(Float.MAX_VALUE),
                tracker.yTracker.calculateVelocity(Float.MAX_VALUE)
            )
            if (velocity == 0L) {
                // No measured velocity: derive one from the unconsumed distance, capped by maxSpeed
                val speed = min(abs(remaining.value) / 100.0f, maxSpeed)
                // Example: remaining 250 and maxSpeed 5 give speed min(2.5, 5) = 2.5, so the axis
                // velocity is 2500, signed by remaining after reverseIfNeeded. A horizontal axis
                // packs it as x, and any other axis as y.
                val axisVelocity = logic.reverseIfNeeded(sign(remaining.value)) * speed * 1000.0f
                velocity = if (axisVelocity == 0.0f) {
                    0L
                } else if (logic.orientation == ScrollAxis.Horizontal) {
                    VelocityPacking.pack(axisVelocity, 0.0f)
                } else {
                    VelocityPacking.pack(0.0f, axisVelocity)
                }
            }
            behavior.onFling(VelocityValue(velocity))
        }

        // Waits up to timeoutMillis for the next queued event; true if it left a distance to scroll
        @JvmStatic
        suspend fun delayedSettle(
            behavior: ViewFlingBehavior,
            pending: ObjectBox,
            remaining: FloatBox,
            logic: ScrollLogic,
            animationState: ObjectBox,
            timeoutMillis: Long
        ): Boolean {
            if (timeoutMillis < 0L) {
                return false
            }
            // A timeout yields null and returns false. A received event replaces pending while
            // keeping the old precise flag, resets remaining to its axis distance, and restarts
            // animationState at 0.
            val next = SharedFunctions.withTimeoutOrNull(timeoutMillis, ReceiveNextEvent(behavior, null, 7)) as ScrollDelta?
            val settled: Boolean
            if (next != null) {
                val precise = (pending.value as ScrollDelta).precise
                val delta = next.delta
                val time = next.uptimeMillis
                pending.value = ScrollDelta(precise, delta, time)
                remaining.value = logic.axisValue(logic.reverseOffsetIfNeeded(delta))
                animationState.value = ComposeFactories.animationState(0.0f, 0.0f, 30)
                val tracker = behavior.velocityTracker
                val nextTime = next.uptimeMillis
                val nextDelta = next.delta
                tracker.xTracker.addDataPoint(nextTime, Float.fromBits((nextDelta shr 32).toInt()))
                tracker.yTracker.addDataPoint(nextTime, Float.fromBits((nextDelta and 0xffffffffL).toInt()))
                settled = !FloatChecks.isNearZero(remaining.value)
            } else {
                settled = false
            }
            return settled
        }

        @JvmStatic
        fun accumulateVelocity(channel: EventChannel): ScrollDelta? {
            // Merges the drained events in the order DrainSequenceBlock yields them. For events a,
            // b and c it returns a.merge(b).merge(c), and it returns null when nothing was queued.
            val drain = ChannelDrainStep(channel, 0)
            var merged: ScrollDelta? = null
            val events = SharedFunctions.iterator(DrainSequenceBlock(drain, null, 3))
            while (events.hasNext()) {
                var next = events.next() as ScrollDelta
                if (merged != null) {
                    next = merged.merge(next)
                }
                merged = next
            }
            return merged
        }
    }

    /**
     * Reverses delta when the logic requires it and performs one scroll on scope through its
     * dispatch source. It returns the scroll's result turned back into an axis float with the same
     * reversal.
     */
    fun deltaToVelocity(scope: LogicScrollScope, delta: Float): Float {
        val logic = this.scrollLogic
        val offset = logic.toOffset(logic.reverseIfNeeded(delta))
        val scopeLogic = scope.logic
        return logic.toFloat(logic.reverseOffsetIfNeeded(scopeLogic.performScroll(scopeLogic.dispatchSource, offset, 1)))
    }

    fun shouldFling(event: PointerEventData): Boolean {
        val density = this.density
        val config = this.viewConfigHolder.configuration as ViewConfiguration
        val sdk = Build.VERSION.SDK_INT
        // Without platform scroll factors one wheel step scrolls 64dp
        val verticalFactor = -(if (sdk > 26) config.scaledVerticalScrollFactor else density.toPx(64.0f))
        val horizontalFactor = -(if (sdk > 26) config.scaledHorizontalScrollFactor else density.toPx(64.0f))
        val changes = event.changes
        var total = OffsetValue(0L)
        val count = changes.size
        var canScroll = false
        var index = 0
        var sum = 0L
        // sum is read before the index check, so after the loop it holds the total of every
        // change's scrollDelta. With no changes, it stays 0.
        while (true) {
            sum = total.packed
            if (index >= count) {
                break
            }
            val next = OffsetValue.plus(sum, (changes[index] as PointerChange).scrollDelta)
            total = OffsetValue(next)
            index++
        }
        // Both factors are negated. Example: two changes with y deltas 1 and 2 sum to 3; with a
        // platform factor of 128 the vertical factor is -128, so scaledY is -384.
        val scaledX = Float.fromBits((sum shr 32).toInt()) * horizontalFactor
        val scaledY = Float.fromBits((sum and 0xffffffffL).toInt()) * verticalFactor
        val scaled = (scaledX.toRawBits().toLong() shl 32) or (scaledY.toRawBits().toLong() and 0xffffffffL)
        val logic = this.scrollLogic
        val axisDelta = logic.axisValue(logic.reverseOffsetIfNeeded(scaled))
        // A positive axis distance checks canScrollForward and a negative one checks
        // canScrollBackward. A zero distance leaves canScroll false, so the method returns
        // fallbackResult.
        if (axisDelta != 0.0f) {
            val target = logic.scrollableState
            canScroll = if (axisDelta > 0.0f) target.canScrollForward() else target.canScrollBackward()
        }
        if (canScroll) {
            // Queues one imprecise event timed by the first change. The result is true unless
            // trySend reports a ChannelFailure.
            val queuedEvent = ScrollDelta(false, scaled, (ListHelpers.first(event.changes) as PointerChange).uptimeMillis)
            return scrollEvents.trySend(queuedEvent) !is ChannelFailure
        }
        return fallbackResult
    }
}
