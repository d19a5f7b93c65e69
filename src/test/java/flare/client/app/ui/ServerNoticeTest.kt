/*
 * Checks, through a running MainActivity under Robolectric, that a notice fetched over HTTP from a
 * local MockWebServer is shown and that its action button both closes it and starts a view intent
 * for the notice's link. The fields app, server and prepared are initialised in declaration order
 * before the compose rule launches the activity. As a result, the settings, the queued response
 * and the notice URL are all in place when the activity first reads them.
 */
package flare.client.app.ui

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import flare.client.app.data.SettingsManager
import mockwebserver3.MockResponse
import mockwebserver3.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress

@RunWith(RobolectricTestRunner::class)
class ServerNoticeTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * Port 0 lets the system pick a free port; the server starts at construction so server.url can
     * be read while prepared is built.
     */
    private val server = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }

    // Written before the rule starts the activity: English, and a notice served on 127.0.0.1.
    private val prepared = run {
        // Marking onboarding done lets the activity open on its main screen, and "en" makes the
        // English fields of NOTICE the ones the assertions look for.
        SettingsManager(app).run { setOnboardingCompleted(true); setAppLanguage("en") }
        // One response is queued for the single fetch of the notice.
        server.enqueue(MockResponse.Builder().body(NOTICE).build())
        // commit writes synchronously, so the URL is stored before the rule starts the activity;
        // the key is the view model's own constant, pointed at /notice on the local server.
        app.getSharedPreferences(SettingsManager.PREFS_NAME, Context.MODE_PRIVATE).edit().putString(MainViewModel.NOTICE_URL_KEY, server.url("/notice").toString()).commit()
    }

    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Each test instance starts its own server, so each closes it.
     */
    @After fun close() = server.close()

    // waitUntil alone doesn't run the main looper, where the notice is published.
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theServerNoticeShowsAndItsButtonOpensTheLink() {
        // The main looper is idled on every poll, since the notice only appears once the work
        // posted there has run.
        rule.waitUntil(5_000) { idle(); rule.onAllNodesWithText("Maintenance").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Servers restart tonight").assertExists()
        // Clicking the action must dismiss the notice and launch an ACTION_VIEW intent carrying
        // actionUrl; Robolectric records the started intent instead of resolving it.
        rule.onNodeWithText("Details").performClick()
        rule.onNodeWithText("Maintenance").assertDoesNotExist()
        val opened = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://example.org/n", opened.dataString)
    }

    private companion object {
        /**
         * needsToShow is true so the notice is displayed; the Ru fields differ from the En ones,
         * so picking the wrong language would fail the text lookups.
         */
        const val NOTICE = """{"id":7,"needsToShow":true,"titleRu":"Т","titleEn":"Maintenance","textRu":"",
            "textEn":"Servers restart tonight","actionTextRu":"","actionTextEn":"Details","actionUrl":"https://example.org/n"}"""
    }
}
