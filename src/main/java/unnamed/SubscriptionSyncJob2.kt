package unnamed

class SubscriptionSyncJob2(
  private val scope: kotlinx.coroutines.CoroutineScope,
  private val flow: ScopeState,
  private val transformer: (Any?) -> Unit,
  private val handler: (Any?) -> Unit,
  private val dispatcher: (Any?, Any?, Any?) -> Any?,
  private val onDone: (Any?) -> Unit,
) {
  // Hands the receiver and all callbacks to the shared handler routine
  suspend fun run(source: ReceiverScope) {
    // The source, scope, flow and all callbacks go to runHandlers together; this class adds no
    // logic of its own.
    runHandlers(source, scope, flow, transformer, handler, dispatcher, onDone)
  }
}
