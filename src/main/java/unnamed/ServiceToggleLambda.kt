/*
 * Coroutine bodies for the holder's binding. Variant 0 starts its connection and variant 1 stops
 * its service, each as a single suspending call. create copies holder and variant into a fresh
 * instance, and invoke runs that instance from its first step.
 */
package unnamed

/** Variant 0 starts the binding's connection, variant 1 stops its service. */
class ServiceToggleLambda(val holder: ServiceHolder, completion: Continuation<Any?>?, val variant: Int) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Set to 1 before the call, so a suspended start or stop resumes straight into returning Unit.
     * Any other value reaches CoroutineGuard.fail.
     */
    var label: Int = 0

    override fun create(input: Any?, completion: Continuation<Any?>?): Continuation<Any?> {
        return when (variant) {
            0 -> ServiceToggleLambda(holder, completion, 0)
            else -> ServiceToggleLambda(holder, completion, 1)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<Any?>?) as ServiceToggleLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (variant) {
            0 -> {
                when (label) {
                    0 -> {
                        Results.throwOnFailure(result)
                        val binding = holder.binding
                        label = 1
                        // Either way the body ends with Unit, and nothing from start is returned
                        // to the caller.
                        if (binding.connection.start(this) === suspended) return suspended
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

            else -> {
                when (label) {
                    0 -> {
                        Results.throwOnFailure(result)
                        val binding = holder.binding
                        label = 1
                        // Same shape as variant 0, but it calls stop on the binding's service.
                        if (binding.service.stop(this) === suspended) return suspended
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
