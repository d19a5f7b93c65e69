/*
 * Coroutine bodies that end by leaving a shared flag false or by running a flag-driven animation,
 * with the delay or tween picked by the variant fixed at construction: 3000 ms, 10 ms, or a 300 ms
 * tween. Each invoke goes through create, which builds a fresh instance with the same flag and
 * variant, and then calls invokeSuspend on it. invokeSuspend resumes at the step recorded in
 * label.
 */
package unnamed

/**
 * Variants 0 and 1 clear [flag] after a short delay; variant 2 runs a 0..1 float animation
 * that drives [flag] through [DelayedFlow].
 */
class AutoHideLambda(val flag: MutableFlag, completion: Continuation<Any?>?, val variant: Int) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Resume point: 0 before the first suspension and 1 after it. Any other value goes to
     * CoroutineGuard.fail and returns null.
     */
    var label: Int = 0

    override fun create(input: Any?, completion: Continuation<Any?>?): Continuation<Any?> {
        return when (variant) {
            0 -> AutoHideLambda(flag, completion, 0)
            1 -> AutoHideLambda(flag, completion, 1)
            else -> AutoHideLambda(flag, completion, 2)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<Any?>?) as AutoHideLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (variant) {
            0 -> {
                when (label) {
                    0 -> {
                        Results.throwOnFailure(result)
                        label = 1
                        // label becomes 1 before the delay, so a suspended delay resumes in state
                        // 1 and goes straight to clearing the flag instead of waiting again.
                        if (Delays.delay(3000L, this) === suspended) return suspended
                    }

                    1 -> {
                        Results.throwOnFailure(result)
                    }

                    else -> {
                        CoroutineGuard.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Reached both when the delay finished without suspending and after resuming from
                // it.
                flag.value = false
                return Unit
            }

            1 -> {
                when (label) {
                    0 -> {
                        Results.throwOnFailure(result)
                        label = 1
                        if (Delays.delay(10L, this) === suspended) return suspended
                    }

                    1 -> {
                        Results.throwOnFailure(result)
                    }

                    else -> {
                        CoroutineGuard.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                flag.value = false
                return Unit
            }

            else -> {
                when (label) {
                    0 -> {
                        Results.throwOnFailure(result)
                        val spec = Border.tween(300, 0, EasingCurves.standard, 2)
                        val block = DelayedFlow(flag, 1)
                        label = 1
                        // The flag is changed only through the DelayedFlow block while the
                        // animation runs. This variant writes nothing to flag itself and returns
                        // Unit once animate completes.
                        if (FloatAnimations.animate(0.0f, 1.0f, spec, block, this, 4) === suspended) return suspended
                    }

                    1 -> {
                        Results.throwOnFailure(result)
                    }

                    else -> {
                        CoroutineGuard.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
        }
    }
}
