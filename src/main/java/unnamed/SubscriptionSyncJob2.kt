/*
 * Reaches Compose's internal tap-gesture routine through the file-level suppressions. It holds the
 * routine's arguments so the call can be made later as an extension on a pointer-event scope.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package unnamed

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.gestures.PressGestureScopeImpl
import androidx.compose.foundation.gestures.processTapGesture
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope

class SubscriptionSyncJob2(
  private val scope: kotlinx.coroutines.CoroutineScope,
  private val flow: PressGestureScopeImpl,
  private val transformer: (Any?) -> Unit,
  private val handler: (Any?) -> Unit,
  private val dispatcher: suspend PressGestureScope.(Offset) -> Unit,
  private val onDone: (Any?) -> Unit,
) {
  // Hands the receiver and all callbacks to the shared handler routine
  suspend fun AwaitPointerEventScope.run() {
    // The AwaitPointerEventScope receiver is what lets the routine read pointer events.
    processTapGesture(scope, flow, transformer, handler, dispatcher, onDone)
  }
}
