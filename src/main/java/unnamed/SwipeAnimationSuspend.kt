/*
 * Takes the velocity component along the source's orientation, converts it with toPixels and lets
 * the source's fling handler run on it inside an AnimationBlock bound to the caller's scope. It
 * then writes the converted result into boundsState, building the new value from the one read
 * before the fling.
 */
package unnamed

/** Runs a fling for the given packed velocity along the source's orientation and stores the result. */
class SwipeAnimationSuspend(
    private val sizeSource: AnimationSource,
    private val boundsState: AnimatedValue,
    private val velocity: Long
) {

    suspend operator fun invoke(scope: AnimationScope) {
        val block = AnimationBlock(sizeSource, scope)
        val flingHandler = sizeSource.flingHandler
        val start = boundsState.value
        // A horizontal source uses the x half of the packed velocity, and any other orientation
        // uses the y half.
        val available = sizeSource.toPixels(
            if (sizeSource.orientation == Orientation.Horizontal) SizeUtils.xOf(velocity) else SizeUtils.yOf(velocity)
        )
        val remaining = flingHandler.fling(block, available)
        val targetOffset = sizeSource.toPixels(remaining.toFloat())
        // Horizontal passes the result as the first value with last argument 2, vertical as the
        // second with last argument 1.
        boundsState.value = if (sizeSource.orientation == Orientation.Horizontal) {
            SizeUtils.copy(start, targetOffset, 0.0f, 2)
        } else {
            SizeUtils.copy(start, 0.0f, targetOffset, 1)
        }
    }
}
