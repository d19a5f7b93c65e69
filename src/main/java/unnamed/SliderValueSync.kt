/*
 * Brings slider to targetProgress, reseeding its state from from when from and to differ, and
 * stopping early when they match and c already holds from.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SliderValueSync(
    private val scope: CoroutineScope,
    private val from: Any,
    private val to: Any,
    private val slider: ij2,
    private val sliderState: v43,
    private val targetProgress: Float,
) {
    suspend fun sync() {
        val slider = slider
        // Equal values clear o and skip all later steps if c already equals from; different values
        // go on to the reseed at the next check.
        if (from != to) {
            ij2.m(slider)
        } else {
            slider.o = null
            if (slider.c.value == from) {
                return
            }
        }
        if (from != to) {
            sliderState.p(from)
            sliderState.n(0L)
            slider.b.value = from
            sliderState.j(targetProgress)
        }
        slider.v(targetProgress)
        // Either a coroutine is launched in scope or m is set to Long.MIN_VALUE; the two calls
        // below run in both cases without waiting for the launched job.
        if (slider.n.i()) {
            @Suppress("UNCHECKED_CAST")
            scope.launch(
                block = f60(slider, null, 9) as suspend CoroutineScope.() -> Unit,
            )
        } else {
            slider.m = Long.MIN_VALUE
        }
        ij2.p(slider)
        slider.u()
    }
}
