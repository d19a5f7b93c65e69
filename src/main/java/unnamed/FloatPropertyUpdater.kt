/*
 * Animates the host's primary or secondary animation to one fixed target, choosing the immediate
 * spec when the host requests it, else the host's own spec.
 */
package unnamed

internal class FloatPropertyUpdater(private val host: ScaleHost, private val target: Float) {
    suspend fun animatePrimary() {
        // A null animation ends the call without animating.
        val animation = host.primaryAnimation ?: return
        val animateToStart = if (host.animateImmediately) DefaultAnimationSpecs.immediate else host.animationSpec
        animation.animateTo(
            target,
            animateToStart
        )
    }

    suspend fun animateSecondary() {
        val animation = host.secondaryAnimation ?: return
        val animateToStart = if (host.animateImmediately) DefaultAnimationSpecs.immediate else host.animationSpec
        animation.animateTo(
            target,
            animateToStart
        )
    }
}
