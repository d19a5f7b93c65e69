/*
 * Suspends until the deferred source completes, discarding its result.
 */
package unnamed

import kotlinx.coroutines.Deferred

suspend fun SuspendTask(source: Deferred<*>, kind: Int) {
    source.await()
}
