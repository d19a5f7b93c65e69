/*
 * Compose UI tests of the home screen's groups and profiles, run on MainActivity at a fixed screen
 * size. At construction a MockWebServer starts on a local port. Before the rule launches the
 * activity, a subscription "Work" with pin value 5 and two profiles, Alpha and Beta, is stored;
 * its URL points at that server, and seeded holds its id. Each test acts through tags and texts on
 * screen, then reads back the repository, the widget's views, the QR bitmap or the server's
 * requests. close() stops the server and closes the database.
 */
package flare.client.app.ui

import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import android.appwidget.AppWidgetManager
import android.os.Looper
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import flare.client.app.R
import flare.client.app.service.VpnTestSupport
import flare.client.app.widget.FlareWidgetProvider
import java.net.InetAddress
import java.net.ServerSocket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.robolectric.Shadows.shadowOf
import unnamed.AppStrings
import unnamed.ConnectionState
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Shadows.shadowOf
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
    /**
     * The repository and database are opened at construction, so the seeding below and the
     * activity work on the same database instance.
     */
    private val repository = ProfileRepository(AppDatabase.getInstance(app))

    /**
     * Port 0 lets the system pick a free port; server.url later yields the full address.
     */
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

    /**
     * Returns the joined text of the first node carrying tag in the unmerged tree, or null if no
     * node has the tag or it has no text; the speed test polls ping cells through it.
     */
    private fun text(tag: String) =
        rule.onAllNodesWithTag(tag, useUnmergedTree = true).fetchSemanticsNodes().firstOrNull()?.config?.getOrNull(SemanticsProperties.Text)?.joinToString()

    @Test
    fun theGroupOpensToItsProfilesAndATapSelectsOneAndUpdatesTheWidget() {
        // The view model's application: the view-model factory keeps the first test's application.
        val widgets = shadowOf(AppWidgetManager.getInstance(rule.activity.mainViewModel.application))
        // A widget of the provider's layout is created so its profile TextView can be read after
        // the tap.
        val widget = widgets.createWidget(FlareWidgetProvider::class.java, R.layout.flare_widget)
        rule.onNodeWithText("Work").assertExists().performClick()
        rule.onNodeWithText("Beta").assertExists().performClick()
        // The stored selection is awaited first; the widget is redrawn later through the main
        // looper, so the second wait idles that looper on each poll.
        rule.waitUntil(5_000) { runBlocking { repository.getSelectedProfile()?.name } == "Beta" }
        rule.waitUntil(5_000) { shadowOf(Looper.getMainLooper()).idle(); widgets.getViewFor(widget).findViewById<TextView>(R.id.widget_profile)!!.text.toString() == "Beta" }
    }

    @Test
    fun aGroupsSpeedTestShowsEachRowsDelayOrError() {
        SettingsManager(app).pingType = "TCP"
        // A socket is bound only to learn a free port and is closed at once, so connections to
        // closedPort are refused. The socket opened below keeps listening with backlog 1 and
        // accepts the TCP ping.
        val closedPort = ServerSocket(0, 1, InetAddress.getByName("127.0.0.1")).use { it.localPort }
        ServerSocket(0, 1, InetAddress.getByName("127.0.0.1")).use { server ->
            val subId = runBlocking {
                repository.insertSubscriptionWithProfiles(
                    SubscriptionEntity(0L, "Local", "", 0L, 0L, 0L),
                    listOf(server.localPort, closedPort).map { ProfileEntity(name = "p$it", uri = "vless://p$it", configJson = VpnTestSupport.profileConfig(it)) },
                )
            }
            // The destructuring relies on the two profiles coming back in insertion order: first
            // the open port's profile, then the closed one's.
            val (open, closed) = runBlocking { repository.getAllProfiles().first() }.filter { it.subscriptionId == subId }.map { it.id }
            rule.onNodeWithText("Local").performClick()
            rule.onNodeWithTag("subscription_menu_$subId").performClick()
            rule.onNodeWithText(AppStrings.get().speedTestTitle()).performClick()
            // Waits until the open row shows a delay ending in " ms" and the closed row shows any
            // text; the next line requires that text not to be a delay.
            rule.waitUntil(5_000) { text("ping_$open")?.endsWith(" ms") == true && text("ping_$closed") != null }
            assertFalse(text("ping_$closed")!!.endsWith(" ms"))
        }
    }

    @Test
    fun aTapOnConnectWhileConnectingIsIgnored() {
        // The state is set directly to CONNECTING with no connection under way, so only the tap
        // could change it.
        rule.activity.mainViewModel._connectionState.value = ConnectionState.CONNECTING
        rule.onNodeWithTag("connect_button").performClick()
        rule.waitForIdle()
        assertEquals(ConnectionState.CONNECTING, rule.activity.mainViewModel.connectionState.value)
    }

    @Test
    fun aGroupsQrItemShowsACodeOfItsUrl() {
        // The menu's tag carries the subscription id that the seeding insert returned.
        rule.onNodeWithTag("subscription_menu_$seeded").performClick()
        rule.onNodeWithText("QR").performClick()
        rule.waitUntil(5_000) { rule.activity.showProfileQrDialog.value }
        val bitmap = rule.activity.profileQrBitmap.value!!
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        // The bitmap's pixels are decoded with ZXing's QR reader; the test passes only if the code
        // holds exactly the subscription's URL.
        val decoded = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
        assertEquals(server.url("/work").toString(), decoded)
    }

    @Test
    fun theStandaloneGroupShowsItsName() {
        // A profile stored without a subscription is expected to show under a group with the
        // default subscription name.
        runBlocking { repository.insertProfile(ProfileEntity(name = "Solo", uri = "vless://s", configJson = "{}")) }
        rule.waitUntil(5_000) { rule.onAllNodesWithText(AppStrings.get().defaultSubscriptionName()).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun swipingAProfileAndTappingDeleteRemovesIt() {
        rule.onNodeWithText("Work").performClick()
        rule.onNodeWithText("Alpha").performTouchInput { swipeLeft() }
        // After the swipe, the first node described as Delete is taken to be the swiped row's
        // delete action.
        rule.onAllNodesWithContentDescription("Delete")[0].performClick()
        rule.waitUntil(5_000) { runBlocking { repository.getAllProfiles().first() }.map { it.name } == listOf("Beta") }
    }

    @Test
    fun theJsonEditorSavesTheEditedNameAndConfig() {
        // The first stored profile is expected to be Alpha, since the name field edited below must
        // contain "Alpha".
        val id = runBlocking { repository.getAllProfiles().first() }.first().id
        rule.onNodeWithText("Work").performClick()
        rule.onNodeWithTag("profile_menu_$id").performClick()
        rule.onNodeWithText("JSON").performClick()
        rule.onNode(hasSetTextAction() and hasText("Alpha")).performTextReplacement("Gamma")
        rule.onNodeWithText("{}").performTextReplacement("""{"log":{}}""")
        // The last clickable node on screen is taken as the editor's save action.
        rule.onAllNodes(hasClickAction()).onLast().performClick()
        rule.onNodeWithText(AppStrings.get().profileUpdatedText()).assertExists()
        rule.waitUntil(5_000) { runBlocking { repository.getProfileById(id) }.let { it?.name == "Gamma" && it.configJson == """{"log":{}}""" } }
    }

    @Test
    fun refreshFromTheGroupMenuKeepsItsPinAndName() {
        val link = "trojan://s@127.0.0.1:443?security=tls&sni=a.com#Gamma"
        // The served body is a base64 list holding one link named Gamma, so the refresh replaces
        // Alpha and Beta with that single profile.
        server.enqueue(MockResponse.Builder().body(Base64.getEncoder().encodeToString(link.toByteArray())).build())
        rule.onNodeWithTag("subscription_menu_$seeded").performClick()
        rule.onNodeWithText("Refresh").performClick()
        rule.waitUntil(5_000) { shadowOf(Looper.getMainLooper()).idle(); runBlocking { repository.getAllProfiles().first() }.map { it.name } == listOf("Gamma") }
        val stored = runBlocking { repository.allSubscriptions.first() }.single()
        // After the refresh the subscription must keep its name "Work" and its pin value 5, rather
        // than take anything from the response.
        assertEquals("Work" to 5L, stored.name to stored.pinned)
    }
}
