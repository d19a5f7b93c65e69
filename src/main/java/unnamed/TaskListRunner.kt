/*
 * invokeAll calls xn.k on each of the first callbacks.c stored callbacks in order, with a value
 * built from fn.
 */
package unnamed

class TaskListRunner {
    val callbacks = xr1(arrayOfNulls<zo>(16))

    suspend fun invokeAll(fn: bb2) {
        val length = callbacks.c
        val array = callbacks.a

        repeat(length) { index ->
            val callback = array[index] as zo
            xn.k(callback, ma(fn, 4))
        }
    }
}
