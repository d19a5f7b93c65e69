/*
 * UI tests of MainActivity's entry points: the empty main screen, a language switch, importing a
 * picked text file, and adding a subscription through the manual input dialog. The repository and
 * the prepared settings are created at construction, before the rule starts the activity. Each
 * test gets its own MockWebServer on a local port, which close() stops before closing the
 * database.
 */
package flare.client.app.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import flare.client.app.data.SettingsManager
import flare.client.app.data.db.AppDatabase
import flare.client.app.data.repository.ProfileRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.InetAddress
import java.util.Base64
import mockwebserver3.MockResponse
import mockwebserver3.MockWebServer
import unnamed.AppStrings
import unnamed.MainActivityAction
import unnamed.MainActivityCallback

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    // Written before the rule starts the activity: onboarding done, English; this test's own database.
    private val repository = ProfileRepository(AppDatabase.getInstance(ApplicationProvider.getApplicationContext()))
    private val prepared = SettingsManager(ApplicationProvider.getApplicationContext()).run {
        setOnboardingCompleted(true)
        setAppLanguage("en")
    }

    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    private val server = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }

    @After fun close() {
        server.close()
        AppDatabase.closeInstance()
    }

    @Test
    fun startsOnTheMainScreen() {
        rule.onNodeWithTag("main_screen").assertExists()
        rule.onNodeWithText("No profiles").assertExists()
    }

    @Test
    fun switchingTheLanguageChangesTheShownText() {
        // MainActivityCallback is invoked with 22 and "ru" on the UI thread. Afterwards the
        // empty-list text must match what AppStrings now returns, and the English text must be
        // gone.
        rule.runOnUiThread { MainActivityCallback(rule.activity, 22).invoke("ru") }
        rule.onNodeWithText(AppStrings.get().noProfilesText()).assertExists()
        rule.onNodeWithText("No profiles").assertDoesNotExist()
    }

    @Test
    fun aPickedTxtFileIsImported() {
        val file = File(rule.activity.cacheDir, "list.txt").apply {
            writeText("trojan://s@127.0.0.1:443?security=tls&sni=a.com#One\nvless://u@127.0.0.1:443?type=tcp&security=tls#Two\n")
        }
        // MainActivityAction with 10 is expected to start a document picker; the intent it started
        // for a result is checked and then answered with the file's Uri.
        rule.runOnUiThread { MainActivityAction(rule.activity, 10).invoke() }
        val picker = shadowOf(rule.activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        rule.runOnUiThread { shadowOf(rule.activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file))) }
        // The names must come back in the file's line order, One then Two.
        rule.waitUntil(5_000) { shadowOf(Looper.getMainLooper()).idle(); runBlocking { repository.getAllProfiles().first() }.map { it.name } == listOf("One", "Two") }
    }

    @Test
    fun addInTheManualInputDialogImportsTheSubscriptionOnceWithoutTheDeviceIdAndCloses() {
        // A device id is set and the hwid setting is turned off, so the request made below must
        // carry no x-hwid header.
        Settings.Secure.putString(rule.activity.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        SettingsManager(rule.activity).setHwidEnabled(false)
        val link = "trojan://s@127.0.0.1:443?security=tls&sni=a.com#One"
        server.enqueue(MockResponse.Builder().body(Base64.getEncoder().encodeToString(link.toByteArray())).build())
        rule.onNodeWithTag("clipboard_button").performClick()
        rule.onNodeWithTag("import_manual").performClick()
        rule.onNodeWithTag("manual_input_field").performTextInput(server.url("/sub").toString())
        rule.onNodeWithText("Add").performClick()
        // The dialog must close as soon as Add is tapped, without waiting for the download.
        rule.onNodeWithTag("manual_input_field").assertDoesNotExist()
        rule.waitUntil(5_000) { shadowOf(Looper.getMainLooper()).idle(); runBlocking { repository.getAllProfiles().first() }.map { it.name } == listOf("One") }
        // Exactly one request reaches the server, so the subscription is fetched only once.
        assertEquals(1, server.requestCount)
        assertEquals(null, server.takeRequest().headers["x-hwid"])
    }
}
