/*
 * Runs one of two jobs chosen by type: 0 casts instance to PendingValueSource, and any other value
 * casts it to PendingTextSource. Each job takes a pending pair and, if there is one, passes both
 * halves to the source's callback.
 */
package unnamed

class DualTaskLambda(private val type: Int, private val instance: Any) {
    suspend operator fun invoke() {
        if (type == 0) {
            val obj = instance as PendingValueSource
            val pair = obj.takePending()
            if (pair != null) {
                val str = pair.first
                val detail = pair.second
                val callback = obj.callback
                if (callback != null) {
                    callback.deliver(str, detail)
                }
            }
        } else {
            val obj = instance as PendingTextSource
            obj.prepare()
            val pair = obj.takePendingText()
            if (pair != null) {
                val str = pair.first
                val detail = pair.second
                val callback = obj.callback
                if (callback != null) {
                    callback.deliver(str, detail)
                }
            }
            // This is set whether or not a pair or a callback was found.
            obj.completed = true
        }
    }
}
