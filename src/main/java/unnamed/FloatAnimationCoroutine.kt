/*
 * Runs one step of a suspend block. On the first resume it builds a JobLifecycleOwner from the
 * five captured values and passes it, with this instance as continuation, to o73.B. On the second
 * resume it rethrows any failure and returns Unit. create copies the captured values into a new
 * instance, so each invoke starts at label 0.
 */
package unnamed

class FloatAnimationCoroutine(
    @JvmField val publisher: Any?,
    @JvmField val provider: Any?,
    @JvmField val frameAnimator: FrameAnimator,
    @JvmField val interpolator: FloatRange,
    @JvmField val fromValue: Float,
    completion: Continuation<Any?>?
) : SuspendLambda(1, completion), Function1<Continuation<Unit>, Any?> {

    @JvmField var label: Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(completion: Continuation<*>): Continuation<Unit> {
        return FloatAnimationCoroutine(publisher, provider, frameAnimator, interpolator, fromValue,
            completion as Continuation<Any?>)
    }

    override fun invoke(continuation: Continuation<Unit>): Any? {
        return (create(continuation) as FloatAnimationCoroutine).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.getOrThrow()
                val block = JobLifecycleOwner(publisher, provider, frameAnimator, interpolator, fromValue, null)
                // The label is advanced before the call, so a later resume enters branch 1 and
                // does not build a second block.
                label = 1
                if (o73.B(block, this) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED
                }
            }
            1 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
