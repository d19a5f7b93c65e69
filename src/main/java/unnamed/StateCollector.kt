/*
 * Runs one of three collectors chosen by kind, each casting label, and state where used, to the
 * type its branch expects and reporting through callback or through state's h and b. Kind 1 loops
 * with no exit and stops only when something throws; any kind other than 0 or 1 loops until an
 * event has no entry with d set.
 */
package unnamed

class StateCollector(
    private val kind: Int,
    private val label: Any,
    private val state: Any,
    private val callback: (Any) -> Unit,
) {
    suspend fun collect() {
        when (kind) {
            0 -> {
                val scope = label as yk
                // a is called on the first change before its c is read and passed to callback
                // through xw1; the safe call below skips a when yx2.j returns null.
                val firstChange = xz0.c(scope)
                firstChange.a()
                val handler = callback
                val initialState = firstChange.c
                handler(xw1(initialState))
                yx2.j(scope, g62.Main)?.a()
            }
            1 -> {
                var initialValue = (label as sw2).b(g62.Initial)
                while (true) {
                    // callback gets the negation of rk2.a on the latest value, once before each
                    // re-read.
                    callback.invoke(!rk2.a(initialValue))
                    initialValue = (label as sw2).b(g62.Initial)
                }
            }
            else -> {
                // h and b are seeded from the first change before any event is read.
                val firstChange = yx2.b(label as yk)
                (state as j8).h = firstChange.a
                (state as j8).b = firstChange.c
                var event = yk.c0(label)
                while (true) {
                    val changes = (event as f62).a
                    // Only entries with d set are kept, in event order.
                    val activeConnections = ArrayList<m62>(changes.size)
                    for (next in changes) {
                        if (next.d) {
                            activeConnections.add(next)
                        }
                    }
                    // Keep following the tracked change, else fall back to another active one
                    val bestRef = activeConnections.firstOrNull { g01.u(it.a, (state as j8).h) } ?: activeConnections.j0() as m62?
                    if (bestRef != null) {
                        (state as j8).h = bestRef.a
                        (state as j8).b = bestRef.c
                    }
                    // This check comes after the update, so an event with no active entry leaves h
                    // and b unchanged until the reset below; for example, an event whose entries
                    // all have d false ends the loop and h becomes -1.
                    if (activeConnections.isEmpty()) {
                        break
                    }
                    event = yk.c0(label)
                }
                (state as j8).h = -1L
            }
        }
    }
}
