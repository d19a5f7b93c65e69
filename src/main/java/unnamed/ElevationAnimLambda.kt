/*
 * Drives a Dp value toward a target elevation as a coroutine body. When the animatable's current
 * target already equals the target, nothing happens. A present interaction picks the incoming
 * spec; with no interaction, the current value is mapped to the interaction being left, and that
 * one picks an outgoing spec. When no spec results, the value is snapped instead of animated.
 */
package unnamed

/**
 * Moves [animatable] to [target]: snaps when [animated] is false, otherwise animates with a spec
 * chosen from the current interaction or the one implied by the current elevation.
 */
class ElevationAnimLambda(
    val animatable: AnimatedValue,
    val target: Float,
    val animated: Boolean,
    val elevation: ElevationConfig,
    val interaction: InteractionEvent?,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * 0 before any move, 1 after a snap and 2 after the animated branch. Both resume states just
     * return Unit.
     */
    var label: Int = 0

    override fun create(input: Any?, completion: Continuation<Any?>?): Continuation<Any?> {
        return ElevationAnimLambda(animatable, target, animated, elevation, interaction, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<Any?>?) as ElevationAnimLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        if (label != 0) {
            if (label != 1) {
                if (label == 2) {
                    Results.throwOnFailure(result)
                    return Unit
                }
                CoroutineGuard.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            Results.throwOnFailure(result)
            return Unit
        }
        Results.throwOnFailure(result)
        val current = (animatable.targetValueState.value as Dp).value
        // Equal values end at once with Unit, so repeated calls with an unchanged target start no
        // animation.
        if (Dp(current) != Dp(target)) {
            val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
            if (!animated) {
                label = 1
                if (animatable.snapTo(this, Dp(target)) !== suspended) return Unit
            } else {
                val currentValue = (animatable.targetValueState.value as Dp).value
                // The current elevation stands in for the interaction being left: zero maps to
                // AddEventLate, and the hovered elevation maps to AddEvent.
                val previous: Any? = if (Dp(currentValue) == Dp(0.0f)) {
                    AddEventLate(0L)
                } else if (Dp(currentValue) == Dp(elevation.hoveredElevation)) {
                    AddEvent()
                } else if (Dp(currentValue) == Dp(0.0f)) {
                    AddEventAlt()
                } else {
                    null
                }
                label = 2
                val outgoingSpec = animationSpec1D.outgoingSpec
                val incomingSpec = animationSpec1D.incomingSpec
                val spec = if (interaction != null) {
                    // Only the four listed interaction types select incomingSpec. Any other
                    // non-null interaction gives no spec and leads to a snap.
                    if (interaction is AddEventLate || interaction is DragEvent || interaction is AddEvent || interaction is AddEventAlt) incomingSpec else null
                } else if (previous != null) {
                    if (previous is AddEventLate || previous is DragEvent) {
                        outgoingSpec
                    } else if (previous is AddEvent) {
                        // Leaving the hovered level uses its own outgoing spec. For example, a
                        // current value equal to hoveredElevation with no interaction takes this
                        // branch.
                        animationSpec1D.hoveredOutgoingSpec
                    } else if (previous is AddEventAlt) {
                        outgoingSpec
                    } else {
                        null
                    }
                } else {
                    null
                }
                val outcome: Any? = if (spec != null) {
                    AnimatedValue.animateTo(animatable, Dp(target), spec, null, this, 12)
                } else {
                    animatable.snapTo(this, Dp(target))
                }
                if (outcome !== suspended) return Unit
            }
            // Reached only when the snap or the animation suspended. label already names the
            // resume state.
            return suspended
        }
        return Unit
    }
}
