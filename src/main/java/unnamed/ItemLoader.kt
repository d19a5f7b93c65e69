/*
 * Exposes a held value as a MutableFlag. loadItems casts each element of items to QueueItem.
 * Whether that loop finishes or throws, it reports a LoadResult with the current value and whether
 * the coroutine was still active.
 */
package unnamed

import kotlin.coroutines.coroutineContext

class ItemLoader(
    val items: List<*>,
    initial: Any?,
    val config: LoaderConfig,
    handle: LoaderHandle,
    val onResult: Callback1,
    options: LoaderOptions
) : MutableFlag {
    val valueState: MutableValue = StateSupport.mutableValueOf(initial)
    var isActive: Boolean = true

    suspend fun loadItems() {
        try {
            val list = items
            val size = list.size
            for (index in 0 until size) {
                // each entry must be a queue item
                list[index] as QueueItem
            }
        } finally {
            // report the final value whether loading finished or failed
            val active = ContextChecks.isActive(coroutineContext)
            // isActive is cleared before onResult runs.
            isActive = false
            onResult.invoke(LoadResult(valueState.getValue(), active))
        }
    }

    override fun getValue(): Any? {
        return valueState.getValue()
    }
}
