/*
 * Launches onPressStart for the flag, suspends on the press source's tryAwait, then launches
 * onPressEnd with that result.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun <S : MutableFlag> CoroutineScope.BooleanSuspendJob(flow: S, press: PressScope, value: Long) {

    launch {
        onPressStart(flow, value)
    }
    val completed = (press as SuspendSource).tryAwait()
    launch {
        onPressEnd(flow, completed)
    }

}
