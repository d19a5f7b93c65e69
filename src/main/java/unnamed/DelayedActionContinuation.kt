/*
 * One class serves two scroll actions picked by variant: 0 scrolls a list controller's list state
 * to index, and 1 waits for a paging state to be ready and then snaps to the position for index.
 * create rebuilds an instance with the same variant and captures, and invoke always runs that
 * fresh instance from label 0.
 */
package unnamed

class DelayedActionContinuation(
    @JvmField val target: Any?,
    @JvmField val index: Int,
    completion: CoroutineContinuation?,
    @JvmField val variant: Int
) : SuspendLambdaBase(2, completion), Invokable2 {
    @JvmField
    var label = 0

    override fun create(value: Any?, completion: CoroutineContinuation?): CoroutineContinuation {
        val variant = this.variant
        val index = this.index
        val target = this.target
        return when (variant) {
            // The value argument is not kept; only the captures, variant and completion carry
            // over.
            0 -> DelayedActionContinuation(target as ListController?, index, completion, 0)
            else -> DelayedActionContinuation(target as PagingState?, index, completion, 1)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val variant = this.variant
        val unit = UnitValue.INSTANCE
        return when (variant) {
            // p1 is cast to the scope type of the variant, but create discards it.
            0 -> (create(p1 as TaskScope?, p2 as CoroutineContinuation?) as DelayedActionContinuation).invokeSuspend(unit)
            else -> (create(p1 as ScrollingScope?, p2 as CoroutineContinuation?) as DelayedActionContinuation).invokeSuspend(unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val variant = this.variant
        val unit = UnitValue.INSTANCE
        val index = this.index
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        val target = this.target
        when (variant) {
            0 -> {
                // Stays Unit unless scrollToItem returns the marker; after a resume at label 1 the
                // outcome is Unit again.
                var outcome: Any? = unit
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val listState = (target as ListController).listState
                    this.label = 1
                    if (listState.scrollToItem(index, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            else -> {
                val pagingState = target as PagingState
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    this.label = 1
                    // The snap below runs both when awaitReady finishes at once and after a resume
                    // at label 1, so it only ever happens after readiness.
                    if (pagingState.awaitReady(this) === suspended) {
                        return suspended
                    }
                }
                // The snap target is positionFor(index), not index itself.
                pagingState.snapTo(pagingState.positionFor(index), 0.0f, true)
                return unit
            }
        }
    }
}
