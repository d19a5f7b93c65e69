/*
 * Coroutine bodies that hand a Long value to the holder's connection manager, in one of four ways
 * chosen by variant: running a ConnectionStepLambda under user-input priority, dispatching the
 * value with false or with true, or passing it to ConnectionActions.perform. Variants 0 to 2 copy
 * value from the current instance in create. Variant 3 reads it from the PackedValue given as the
 * first invoke argument, so each call can carry a different value. label marks whether the single
 * call has already suspended.
 */
package unnamed

/**
 * Variant 0 runs a [ConnectionStepLambda] with user-input priority, variants 1 and 2 dispatch
 * [value] with the flag off or on, variant 3 takes its value from a [PackedValue] argument.
 */
class ConnectionPollLambda(val holder: ConnectionHolder,
                           var value: Long, completion: Continuation<Any?>?,
                           val variant: Int) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var label: Int = 0

    override fun create(input: Any?, completion: Continuation<Any?>?): Continuation<Any?> {
        return when (variant) {
            0 -> ConnectionPollLambda(holder, value, completion, 0)
            1 -> ConnectionPollLambda(holder, value, completion, 1)
            2 -> ConnectionPollLambda(holder, value, completion, 2)
            else -> ConnectionPollLambda(holder, completion).apply {
                // Variant 3 ignores the stored value and takes the packed one from the argument,
                // so the new instance always carries the latest input.
                value = (input as PackedValue).packed
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (variant) {
            0 -> (create(p1, p2 as Continuation<Any?>?) as ConnectionPollLambda).invokeSuspend(Unit)
            1 -> (create(p1, p2 as Continuation<Any?>?) as ConnectionPollLambda).invokeSuspend(Unit)
            2 -> (create(p1, p2 as Continuation<Any?>?) as ConnectionPollLambda).invokeSuspend(Unit)
            else -> {
                // Builds the instance directly instead of through create, with the same outcome: a
                // new variant 3 body whose value is the unpacked Long.
                val packed = (p1 as PackedValue).packed
                val lambda = ConnectionPollLambda(holder, p2 as Continuation<Any?>?)
                lambda.value = packed
                lambda.invokeSuspend(Unit)
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (variant) {
            0 -> when (label) {
                0 -> {
                    Results.throwOnFailure(result)
                    val connectionManager = holder.connectionManager
                    val step = ConnectionStepLambda(value, null)
                    label = 1
                    // Whether or not execute suspends, this variant ends with Unit. On resume,
                    // state 1 falls through to the final return Unit.
                    return if (connectionManager.execute(InputPriority.UserInput, step, this) === suspended) suspended else Unit
                }

                1 -> {
                    Results.throwOnFailure(result)
                }

                else -> {
                    CoroutineGuard.fail("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }

            1 -> when (label) {
                0 -> {
                    Results.throwOnFailure(result)
                    val connectionManager = holder.connectionManager
                    label = 1
                    return if (connectionManager.dispatch(value, false, this) === suspended) suspended else Unit
                }

                1 -> {
                    Results.throwOnFailure(result)
                }

                else -> {
                    CoroutineGuard.fail("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }

            2 -> when (label) {
                0 -> {
                    Results.throwOnFailure(result)
                    val connectionManager = holder.connectionManager
                    label = 1
                    return if (connectionManager.dispatch(value, true, this) === suspended) suspended else Unit
                }

                1 -> {
                    Results.throwOnFailure(result)
                }

                else -> {
                    CoroutineGuard.fail("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }

            // This variant hands back whatever the call produces, also after resuming.
            else -> when (label) {
                0 -> {
                    Results.throwOnFailure(result)
                    val current = value
                    val connectionManager = holder.connectionManager
                    label = 1
                    // The result of perform is returned as is, so this covers both the suspend
                    // marker and an immediate value.
                    return ConnectionActions.perform(connectionManager, current, this)
                }

                1 -> {
                    Results.throwOnFailure(result)
                    // After resuming, the value that perform delivered is passed on to the caller
                    // instead of Unit.
                    return result
                }

                else -> {
                    CoroutineGuard.fail("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
        }
        return Unit
    }

    /**
     * Used for variant 3. value starts at 0 and is filled in before invokeSuspend runs.
     */
    constructor(holder: ConnectionHolder, completion: Continuation<Any?>?) : this(holder, 0L, completion, 3)
}
