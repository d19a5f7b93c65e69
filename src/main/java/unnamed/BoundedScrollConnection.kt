/*
 * Bridges nested scrolling to the scrollable held by manager, and only while enabled is true.
 * computeDelta passes deltas straight through when no scroll is already running, and postFling
 * runs the manager's fling as a suspendable step, keeping the incoming velocity in the frame
 * across the suspension.
 */
package unnamed

class BoundedScrollConnection(
    @JvmField val manager: ConnectionManager,
    @JvmField var enabled: Boolean
) : NestedFlingConnection {
    override fun computeDelta(source: Int, consumed: Long, available: Long): Long {
        if (enabled) {
            val manager = this.manager
            // Converts available to a float, applies reverseIfNeeded, dispatches it, applies
            // reverseIfNeeded to the consumed part and repacks it; while disabled or mid-scroll
            // nothing is consumed.
            if (!manager.scrollable.isScrollInProgress()) {
                return manager.toOffset(
                    manager.reverseIfNeeded(
                        manager.scrollable.dispatchRawDelta(manager.reverseIfNeeded(manager.toFloatDelta(available)))
                    )
                )
            }
        }
        return 0L
    }

    // Returns the velocity left after the fling, or the suspension marker.
    override fun postFling(consumed: Long, available: Long, continuation: CoroutineContinuation?): Any? {
        var availableVelocity = available
        val frame: PostFlingContinuation =
            if (continuation is PostFlingContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
                continuation.label = continuation.label - Int.MIN_VALUE
                continuation
            } else {
                PostFlingContinuation(this, continuation as ResumableContinuation?)
            }
        var result = frame.result
        val label = frame.label
        var remaining: Long
        if (label != 0) {
            if (label != 1) {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            // The parameter is not kept across suspension, so the copy saved before performFling
            // is used.
            availableVelocity = frame.savedAvailable
            ResultChecks.throwOnFailure(result)
            remaining = (result as VelocityValue).packed
            remaining = VelocityValue.subtract(availableVelocity, remaining)
        } else {
            ResultChecks.throwOnFailure(result)
            val enabled = this.enabled
            remaining = 0L
            if (enabled) {
                val manager = this.manager
                if (!manager.isFlinging) {
                    frame.savedAvailable = availableVelocity
                    frame.label = 1
                    result = manager.performFling(availableVelocity, frame)
                    val suspended = SuspendMarker.COROUTINE_SUSPENDED
                    if (result === suspended) {
                        return suspended
                    }
                    remaining = (result as VelocityValue).packed
                }
                // The result is available minus what performFling returned; while already
                // flinging, remaining is still 0L here, and when disabled a packed 0L is returned
                // unchanged.
                remaining = VelocityValue.subtract(availableVelocity, remaining)
            }
        }
        return VelocityValue(remaining)
    }
}
