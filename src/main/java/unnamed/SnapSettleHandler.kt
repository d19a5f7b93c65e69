/*
 * Settles a horizontal fling for a sliding pager. It runs the fling through animationSpec, snaps
 * onto the current page when the leftover offset is tiny, and returns the fling's result as a
 * float.
 */
package unnamed

import kotlin.math.abs

class SnapSettleHandler(
    @JvmField val animationSpec: SettleAnimator,
    @JvmField val sliderState: SlidingState
) : HorizontalSettleHandler {

    override suspend fun promptHorizontalSettle(scope: ScrollScopeApi, velocity: Float): Float {
        val state = sliderState
        val layout = state.layoutState
        val result = animationSpec.performFling(scope, velocity, ScrollCallback(4, this, scope))
        val consumed = (result as Number).toFloat()
        // Snaps only when offsetFraction is non-zero and smaller than 0.001 in size. For example,
        // 0.0005 snaps, while 0 or 0.2 do not.
        if (layout.offsetFraction.floatValue() == 0.0f ||
            !(abs(layout.offsetFraction.floatValue()).toDouble() < 0.001)
        ) {
            layout.offsetFraction.floatValue()
        } else {
            // Nearly settled on a page: snap exactly onto it
            val page = layout.currentPage.intValue()
            if (state.settleAnimation.isEnabled()) {
                ScopeFunctions.launch((state.layoutScope.value as ScopeHolder).coroutineScope, null, null,
                    SettleFinishTask(state, null, 11), 3)
            }
            state.snapToPage(page, 0.0f, false)
        }
        return consumed
    }
}
