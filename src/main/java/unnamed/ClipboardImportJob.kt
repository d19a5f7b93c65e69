/*
 * Runs one event session at a time from the owner's channel. The outer loop waits for a start
 * event. A nested job that shares one holder then forwards updates until a stop or cancel event.
 * That last event picks the owner's final callback.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import java.util.concurrent.CancellationException

class ClipboardImportJob private constructor(
  private val variant: Int,
  private val ref: ErrorHolder?,
  private val owner: EventProcessor,
) {

  /**
   * Variant 0 is the inner update loop, so it reads and writes the holder of the outer loop.
   */
  constructor(ref: ErrorHolder, owner: EventProcessor) : this(0, ref, owner)

  constructor(owner: EventProcessor) : this(1, null, owner)

  suspend fun run(receiver: Any?) {
    if (variant == 0) {
      @Suppress("UNCHECKED_CAST")
      val onUpdate = receiver as (UpdateEvent) -> Unit
      // Forwards update events until a stop or cancel event arrives
      while (true) {
        // On entry the holder still has the start event, which is neither an update nor an end, so
        // the first pass only receives the next event.
        val value = ref!!.value
        if (value is StopEvent || value is CancelEvent) break
        (value as? UpdateEvent)?.let { onUpdate(it) }
        ref.value = owner.channel?.receive()
      }
      return
    }

    val scope = receiver as CoroutineScope
    while (scope.isActive) {
      // A fresh holder for each session lets the inner job leave the ending event here for the
      // check below.
      val holder = ErrorHolder()
      holder.value = owner.channel?.receive()
      val start = holder.value
      if (start is StartEvent) {
        owner.handleStart(start)
        try {
          owner.runUpdates { onUpdate -> ClipboardImportJob(holder, owner).run(onUpdate) }
          when (val end = holder.value) {
            is StopEvent -> owner.handleStop(end)
            is CancelEvent -> owner.handleCancel()
            else -> Unit
          }
        } catch (_: CancellationException) {
          owner.handleCancel()
        }
      }
    }
  }
}
