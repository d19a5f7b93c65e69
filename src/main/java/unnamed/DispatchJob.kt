/*
 * Passes a source event to the owner's callback, or does nothing when no callback is set. Variants
 * 0 and 1 wrap it in RemoveEventLate, variant 2 sends it unwrapped, and others use
 * RemoveEventLateById.
 */
package unnamed

class DispatchJob(
  private val owner: EventOwner,
  private val source: SourceEvent,
  private val variant: Int,
) {
  // Emits the event, wrapped according to the variant
  suspend fun run() {
    when (variant) {
      0 -> owner.callback?.invoke(RemoveEventLate(source))
      1 -> owner.callback?.invoke(RemoveEventLate(source))
      2 -> owner.callback?.invoke(source)
      else -> owner.callback?.invoke(RemoveEventLateById(source))
    }
  }
}
