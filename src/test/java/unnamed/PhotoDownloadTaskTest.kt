/*
 * Serves a 2048-byte photo from a local HTTP server and runs PhotoDownloadTask as a coroutine
 * block on the IO dispatcher. The task must return true and leave exactly these bytes in the files
 * directory under FILE_NAME. The static download must return false for a path the server answers
 * with 404. The server is stopped in finally, so a failed assertion does not leave it running.
 */
package unnamed

import android.app.Application
import android.content.Context
import androidx.navigation.NavController
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J32: the background photo is fetched from a local server and saved for the background. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PhotoDownloadTaskTest {
    @Suppress("UNCHECKED_CAST")
    @Test fun photoIsDownloadedIntoFilesDir() {
        val context: Context = ApplicationProvider.getApplicationContext()
        // Byte values run 0 to 127, wrap to -128 through -1, and repeat eight times, so a
        // truncated copy would not match.
        val photo = ByteArray(2048) { it.toByte() }
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/1080/1920/nature") { ex ->
            ex.sendResponseHeaders(200, photo.size.toLong()); ex.responseBody.use { it.write(photo) }
        }
        // A length of -1 sends no body, so download gets a 404 with nothing to read.
        server.createContext("/missing") { ex -> ex.sendResponseHeaders(404, -1); ex.close() }
        server.start()
        try {
            val base = "http://127.0.0.1:" + server.address.port
            val nav = NavController(context)
            val ok = runBlocking {
                // The task is cast to a suspend lambda so withContext runs it as its block on the
                // IO dispatcher. Its result comes back as Any?.
                withContext(Dispatchers.IO, PhotoDownloadTask("$base/1080/1920/nature?lock=7", nav, null, 1) as suspend CoroutineScope.() -> Any?)
            }
            assertEquals(true, ok)
            assertArrayEquals(photo, File(context.filesDir, PhotoDownloadTask.FILE_NAME).readBytes())
            // A 404 must give false, checked against a separate file in the cache directory.
            assertEquals(false, PhotoDownloadTask.download("$base/missing", File(context.cacheDir, "x.jpg")))
        } finally {
            server.stop(0)
        }
    }
}
