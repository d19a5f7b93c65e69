package flare.client.app.ui

import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.test.core.app.ApplicationProvider
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.util.Base64
import flare.client.app.data.SettingsManager
import flare.client.app.data.db.AppDatabase
import flare.client.app.data.model.ProfileEntity
import flare.client.app.data.model.SubscriptionEntity
import flare.client.app.data.repository.ProfileRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import mockwebserver3.MockResponse
import mockwebserver3.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class HomeScreenTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val repository = ProfileRepository(AppDatabase.getInstance(app))

    private val server = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }

    // Written before the rule starts the activity: a pinned subscription with two profiles.
    private val seeded = runBlocking {
        SettingsManager(app).setOnboardingCompleted(true)
        repository.insertSubscriptionWithProfiles(
            SubscriptionEntity(0L, "Work", server.url("/work").toString(), 0L, 0L, 0L, pinned = 5L),
            listOf(ProfileEntity(name = "Alpha", uri = "vless://a", configJson = "{}"), ProfileEntity(name = "Beta", uri = "vless://b", configJson = "{}")),
        )
    }

    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @After fun close() {
        server.close()
        AppDatabase.closeInstance()
    }

    @Test
    fun theGroupOpensToItsProfilesAndATapSelectsOne() {
        rule.onNodeWithText("Work").assertExists().performClick()
        rule.onNodeWithText("Beta").assertExists().performClick()
        rule.waitUntil(5_000) { runBlocking { repository.getSelectedProfile()?.name } == "Beta" }
    }

    @Test
    fun swipingAProfileAndTappingDeleteRemovesIt() {
        rule.onNodeWithText("Work").performClick()
        rule.onNodeWithText("Alpha").performTouchInput { swipeLeft() }
        rule.onAllNodesWithContentDescription("Delete")[0].performClick()
        rule.waitUntil(5_000) { runBlocking { repository.getAllProfiles().first() }.map { it.name } == listOf("Beta") }
    }

    @Test
    fun theJsonEditorSavesTheEditedConfig() {
        val id = runBlocking { repository.getAllProfiles().first() }.first().id
        rule.onNodeWithText("Work").performClick()
        rule.onNodeWithTag("profile_menu_$id").performClick()
        rule.onNodeWithText("JSON").performClick()
        rule.onNodeWithText("{}").performTextReplacement("""{"log":{}}""")
        rule.onAllNodes(hasClickAction()).onLast().performClick()
        rule.waitUntil(5_000) { runBlocking { repository.getProfileById(id)?.configJson } == """{"log":{}}""" }
    }

    @Test
    fun refreshFromTheGroupMenuKeepsItsPinAndName() {
        val link = "trojan://s@127.0.0.1:443?security=tls&sni=a.com#Gamma"
        server.enqueue(MockResponse.Builder().body(Base64.getEncoder().encodeToString(link.toByteArray())).build())
        rule.onNodeWithTag("subscription_menu_$seeded").performClick()
        rule.onNodeWithText("Refresh").performClick()
        rule.waitUntil(5_000) { shadowOf(Looper.getMainLooper()).idle(); runBlocking { repository.getAllProfiles().first() }.map { it.name } == listOf("Gamma") }
        val stored = runBlocking { repository.allSubscriptions.first() }.single()
        assertEquals("Work" to 5L, stored.name to stored.pinned)
    }
}
