/*
 * Runs one pass of a visibility animation as a resumable state machine: label records which of six
 * suspension points was reached, so each resume re-enters invokeSuspend and jumps to the matching
 * branch. startedState is shared across passes and picks the first-run path (label 1 then 2, or
 * label 3) or a later path (label 4 then 5, or label 6). create copies the three captures into a
 * fresh instance with label 0, and invoke always runs through create, so each call starts at the
 * top.
 */
package unnamed

/**
 * On first run it marks the state started and snaps to zero; enabled paths then tween 260 ms to
 * one, disabled paths end after the snap or with a 220 ms tween to zero.
 */
class AnimatedVisibilityContinuation(
    @JvmField val enabled: Boolean,
    @JvmField val animatable: AnimatedValue,
    @JvmField val startedState: ObservableState,
    completion: CoroutineContinuation?
) : SuspendLambdaBase(2, completion), Invokable2 {
    /**
     * Resume point: 0 on entry; 1 and 4 follow the snap that comes before the rise to 1.0f; 2, 3,
     * 5 and 6 are final steps.
     */
    @JvmField
    var label = 0

    override fun create(value: Any?, completion: CoroutineContinuation?): CoroutineContinuation {
        return AnimatedVisibilityContinuation(enabled, animatable, startedState, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as TaskScope?, p2 as CoroutineContinuation?) as AnimatedVisibilityContinuation)
            .invokeSuspend(UnitValue.INSTANCE)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val label = this.label
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        // Chooses which 260 ms animation follows the snap to zero
        val afterInitialSnap: Boolean
        when (label) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                // Throws if the state holds anything but a Boolean; it is set to true before
                // snapTo can suspend, so any pass that reads it afterwards, even while this one is
                // suspended, takes the later-start branch.
                val started = startedState.value as Boolean
                if (!started) {
                    startedState.value = true
                    if (enabled) {
                        // The label is written before each suspending call so that, if the call
                        // returns the marker, the later resume lands in the branch for that step.
                        this.label = 1
                        if (animatable.snapTo(this, 0.0f) === suspended) {
                            return suspended
                        }
                        afterInitialSnap = true
                    } else {
                        this.label = 3
                        if (animatable.snapTo(this, 0.0f) === suspended) {
                            return suspended
                        }
                        return UnitValue.INSTANCE
                    }
                } else {
                    if (enabled) {
                        this.label = 4
                        if (animatable.snapTo(this, 0.0f) === suspended) {
                            return suspended
                        }
                        afterInitialSnap = false
                    } else {
                        // This path reaches 0.0f from whatever value the animatable currently
                        // holds, unlike the other paths, which start from a snap to zero.
                        val spec = AnimationSpecs.tween(220, 0, EasingCurve(7), 2)
                        this.label = 6
                        if (AnimatedValue.animateTo(animatable, 0.0f, spec, null, this, 12) === suspended) {
                            return suspended
                        }
                        return UnitValue.INSTANCE
                    }
                }
            }
            1 -> {
                ResultChecks.throwOnFailure(result)
                afterInitialSnap = true
            }
            // Final steps have nothing after their animation, so a resume only rethrows a failure
            // and returns Unit.
            2, 3, 5, 6 -> {
                ResultChecks.throwOnFailure(result)
                return UnitValue.INSTANCE
            }
            4 -> {
                ResultChecks.throwOnFailure(result)
                afterInitialSnap = false
            }
            else -> {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // First start uses easing 5, a later start easing 6; both tween 260 ms to 1.0f.
        if (afterInitialSnap) {
            val spec = AnimationSpecs.tween(260, 0, EasingCurve(5), 2)
            this.label = 2
            if (AnimatedValue.animateTo(animatable, 1.0f, spec, null, this, 12) === suspended) {
                return suspended
            }
            return UnitValue.INSTANCE
        }
        val spec = AnimationSpecs.tween(260, 0, EasingCurve(6), 2)
        this.label = 5
        if (AnimatedValue.animateTo(animatable, 1.0f, spec, null, this, 12) === suspended) {
            return suspended
        }
        return UnitValue.INSTANCE
    }
}
