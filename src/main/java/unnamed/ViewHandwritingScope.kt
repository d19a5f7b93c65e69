/*
 * Binds a view, a stylus handler and a coroutine scope, delegating CoroutineScope to that scope so
 * coroutines launched here use its context.
 */
package unnamed

import android.view.View
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicReference

class ViewHandwritingScope(
    val view: View,
    val stylusState: StylusHandler,
    val scope: CoroutineScope,
) : CoroutineScope by scope {

    /**
     * Shared atomic slot, starting empty, handed to the runner.
     */
    val pending = AtomicReference<Any?>(null)

    suspend fun observeHandwriting(qe: HandwritingRequest) {
        val w = ObserveLambda(0, qe, this)
        val o1 = ObserveCallback(this, null, 3)
        ScopeRunner.runScoped(
            FlareSuspendLambda(
                w,
                pending,
                o1,
                null,
                14
            )
        )
        Unreachable.fail()
    }
}
