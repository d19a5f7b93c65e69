/*
 * Checks UpdateScheduler.checkForUpdates against release feeds served by a loopback MockWebServer.
 * The feed URL is first stored in the app's shared preferences under the scheduler's key. Each
 * check then queues one response and waits for the result. A feed tagged with the installed
 * version must give null, while a higher tag must be returned and leave a toast naming it.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import flare.client.app.data.SettingsManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import mockwebserver3.MockResponse
import mockwebserver3.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class UpdateSchedulerTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The server is started on loopback at any free port as the test instance is built, and close
     * shuts it after each test.
     */
    private val server = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }

    @After fun close() = server.close()

    // Off the main thread, whose looper the check's toast needs.
    private fun check(feed: String): String? {
        server.enqueue(MockResponse.Builder().body(feed).build())
        val job = CoroutineScope(Dispatchers.IO).async { UpdateScheduler.checkForUpdates(app) }
        // Each pass drains the main looper, so work the check posts to the main thread can finish
        // while the IO coroutine waits on it.
        while (!job.isCompleted) shadowOf(Looper.getMainLooper()).idle()
        return job.getCompleted()
    }

    @Test
    fun anUpdateIsReportedOnlyWhenTheFeedIsNewer() {
        // A null versionName becomes "0", so the first feed is then tagged v0.
        val installed = app.packageManager.getPackageInfo(app.packageName, 0).versionName ?: "0"
        app.getSharedPreferences(SettingsManager.PREFS_NAME, Context.MODE_PRIVATE).edit()
            .putString(UpdateScheduler.FEED_URL_KEY, server.url("/feed").toString()).commit()
        // The tag is built as "v" plus the installed version, matching it exactly and so counting
        // as not newer.
        assertNull(check("""{"tag_name":"v$installed"}"""))
        assertEquals("v999.0", check("""{"tag_name":"v999.0"}"""))
        // Comparing with true makes a missing toast fail as well, because a null current yields
        // null rather than false.
        assertEquals(true, ToastManager.current?.message?.endsWith("v999.0"))
    }
}
