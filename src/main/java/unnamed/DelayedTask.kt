/*
 * Runs one of three deferred actions chosen by kind, each casting owner to the type its branch
 * expects and passing it timeMillis; an owner of the wrong type throws ClassCastException.
 */
package unnamed

class DelayedTask(
    private val kind: Int,
    private val timeMillis: Long,
    private val owner: Any,
) {
    suspend fun run() {
        when (kind) {
            0 -> {
                (owner as gc).a.b(timeMillis)
            }
            1 -> {
                val marker = xw1(timeMillis)
                val token = xk2.d
                (owner as rc).c(marker, token)
            }
            else -> {
                // Wait in two steps, then fail the pending continuation
                kotlinx.coroutines.delay(timeMillis - 8)
                // For timeMillis 100 this waits 92 then 8 ms; below 8 the first delay returns at
                // once, so only the final 8 ms remain.
                kotlinx.coroutines.delay(8)
                (owner as sw2).c?.resumeWith(
                    Result.failure(h62(timeMillis)),
                )
            }
        }
    }
}
