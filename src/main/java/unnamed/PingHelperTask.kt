/*
 * Runs pings for a list of items through the Libbox library, first setting the library up once per
 * process with base and working paths in the app's files directory and a temp path in its cache
 * directory. Under a process-wide mutex, items are cut into batches of up to 10, and each batch
 * goes in order, with its index, the tag and onResult, to LibboxSetup.pingBatch. For 25 items that
 * means batches of 10, 10 and 5 with indices 0 to 2 and two 20 ms pauses.
 */
package unnamed

import android.content.Context
import android.util.Log
import io.nekohasekai.libbox.Libbox
import io.nekohasekai.libbox.SetupOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.withLock

class PingHelperTask(
    private val context: Context,
    private val items: List<*>,
    private val tag: String,
    private val onResult: suspend (Any?, Any?) -> Unit
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Libbox is set up once per process; a failed setup is not retried.
        if (!LibboxSetup.setupDone) {
            // setupDone is checked again under the lock so two callers that both saw false run
            // setup only once.
            synchronized(LibboxSetup.setupLock) {
                if (!LibboxSetup.setupDone) {
                    try {
                        val options: SetupOptions = SetupOptions()
                        options.setBasePath(context.getFilesDir().getAbsolutePath())
                        options.setWorkingPath(context.getFilesDir().getAbsolutePath())
                        options.setTempPath(context.getCacheDir().getAbsolutePath())
                        options.setFixAndroidStack(true)
                        options.setLogMaxLines(100)
                        Libbox.setup(options)
                    } catch (e: Exception) {
                        Log.w("PingHelper", "Libbox.setup() failed: " + e.message)
                    } finally {
                        LibboxSetup.setupDone = true
                    }
                }
            }
        }

        // Only one ping run at a time; batches after the first wait 20 ms.
        LibboxSetup.pingMutex.withLock {
            // An empty list yields no batches and no pingBatch calls; the last batch holds
            // whatever remains after the full ones.
            items.chunked(10).forEachIndexed { index, item ->
                val batch = item as List<*>
                if (index > 0) {
                    delay(20L)
                }

                // Batches are handed over one after another while the lock is held, so another run
                // waits until this one has passed every batch to pingBatch.
                LibboxSetup.pingBatch(batch, tag, index, onResult)
            }
        }
    }
}
