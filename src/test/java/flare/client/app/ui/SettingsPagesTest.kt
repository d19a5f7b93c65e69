/*
 * Drives MainActivity's settings pages under Robolectric at a fixed phone size and checks their
 * effects on stored settings, files on disk, rendered pixels and HTTP requests. A MockWebServer
 * serves rule sets, a photo and a subscription on 127.0.0.1. Each test that uses it enqueues its
 * response first and starts it afterwards, since the port is only known after start. The pixel
 * tests render the window with PixelCopy in native graphics mode and judge colours by the share of
 * sampled pixels that pass a test. Fields initialise before the compose rule launches the
 * activity, and the After hook resets the server, the database and night mode.
 */
package flare.client.app.ui

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.Window
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModelProvider
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.window.DialogWindowProvider
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import flare.client.app.data.SettingsManager
import flare.client.app.data.db.AppDatabase
import flare.client.app.data.model.SubscriptionEntity
import flare.client.app.singbox.SingBoxManager
import flare.client.app.ui.components.formatRoutingTime
import java.io.File
import java.time.Duration
import java.util.Base64
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import unnamed.AppStrings
import java.net.InetAddress
import mockwebserver3.MockResponse
import mockwebserver3.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import okio.Buffer
import unnamed.PHOTO_URL_KEY

/**
 * J31/J32/J12: rule-set downloads on the routing screen, the theme mode, the photo background and
 * automatic subscription updates, through the settings menu of MainActivity.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SettingsPagesTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * Runs before the rule launches the activity, so the app skips onboarding and opens on the
     * home pager.
     */
    private val seeded = SettingsManager(app).setOnboardingCompleted(true)

    // Robolectric makes an Application per test, but lifecycle's AndroidViewModelFactory keeps the
    // first one in a static; without this the view models of a later test write another test's files.
    private val freshFactory = ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance")
        .apply { isAccessible = true }.set(null, null)
    /**
     * Not started here: each test that needs it enqueues its response first and starts it
     * afterwards.
     */
    private val server = MockWebServer()

    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    /**
     * closeInstance drops the database singleton so the next test's Application opens its own;
     * night mode is static in AppCompatDelegate, so a theme picked by the dark/light test would
     * otherwise carry into later tests.
     */
    @After fun close() {
        server.close()
        AppDatabase.closeInstance()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    /** The settings menu is page 0 of the home pager; [row] is one of its rows. */
    private fun open(row: String) {
        // nav_tab_0 selects the settings page of the pager, from whatever page is showing.
        rule.onNodeWithTag("nav_tab_0").performClick()
        rule.onNodeWithText(row).performClick()
    }

    /**
     * Matcher that limits a lookup to nodes inside the ads card, so texts such as Edit, Save and
     * the status line are matched only there.
     */
    private val inAdsCard = hasAnyAncestor(hasTestTag("routing_card_ads"))

    /** Serves [response] on 127.0.0.1 and sets it as the ads rule set's URL on its card, which downloads it. */
    private fun downloadAdsFrom(response: MockResponse): String {
        server.enqueue(response)
        // The response is enqueued before start and the port read after it, since the URL needs
        // the bound port.
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        // Returned so callers can compare it with the URL SettingsManager stored.
        val url = "http://127.0.0.1:${server.port}/ads.srs"
        open("Routing")
        rule.onNode(hasText("Edit") and inAdsCard).performClick()
        rule.onNodeWithTag("routing_url_ads").performTextReplacement(url)
        rule.onNode(hasText("Save") and inAdsCard).performClick()
        return url
    }

    // The view model resumes on the main looper, which Robolectric runs only when it is idled.
    private fun waitFor(condition: () -> Boolean) = rule.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); condition() }

    @Test fun aRuleSetDownloadedFromItsUrlRecordsItsUpdateTime() {
        val url = downloadAdsFrom(MockResponse.Builder().body("rule set").build())
        val settings = SettingsManager(app)
        // Waits on the recorded update time rather than the UI; the failing-download test shows it
        // stays 0 when the download fails.
        waitFor { settings.lastRoutingUpdateAds > 0L }
        // takeRequest returns the first request received, confirming the card fetched the path of
        // its own URL.
        assertEquals("/ads.srs", server.takeRequest().target)
        assertEquals(url, settings.getRoutingRuleUrl("ads", ""))
        // The response body is written unchanged to ads.srs in the rule-set directory.
        assertEquals("rule set", File(SingBoxManager.ruleSetDir(app), "ads.srs").readText())
        // The expected status is built with the same formatRoutingTime the card uses, so the
        // assertion does not depend on how the time is formatted.
        rule.onNode(hasText("Updated " + formatRoutingTime(settings.lastRoutingUpdateAds)) and inAdsCard).assertExists()
    }

    @Test fun aFailedDownloadSavesNoRuleSetAndNoTime() {
        downloadAdsFrom(MockResponse.Builder().code(404).body("not found").build())
        // A 404 makes the view model mark the ads entry failed; waiting on that flag gives the
        // download time to finish before the checks.
        waitFor { rule.activity.mainViewModel.routingRules.value.first { it.tag == "ads" }.failed }
        assertEquals(0L, SettingsManager(app).lastRoutingUpdateAds)
        // The 404 body is not kept as a rule-set file.
        assertFalse(File(SingBoxManager.ruleSetDir(app), "ads.srs").exists())
        rule.onNode(hasText("Not downloaded") and inAdsCard).assertExists()
    }

    /** The window as the screen shows it (haze blurs need the hardware renderer). */
    private fun screen(window: Window = rule.activity.window): Bitmap {
        // Lets pending composition and drawing finish before the copy is taken.
        rule.waitForIdle()
        // Set before PixelCopy.request so this copy uses the hardware renderer.
        System.setProperty("robolectric.pixelCopyRenderMode", "hardware")
        val bitmap = Bitmap.createBitmap(window.decorView.width, window.decorView.height, Bitmap.Config.ARGB_8888)
        // The callback is empty and the bitmap is returned as soon as request returns, so the copy
        // is read as complete at that point under Robolectric.
        PixelCopy.request(window, bitmap, {}, Handler(Looper.getMainLooper()))
        return bitmap
    }

    /** The share of every 8th pixel of the screen that [test] accepts. */
    private fun share(test: (Int) -> Boolean): Float {
        val bitmap = screen()
        // Samples an 8-pixel grid; e.g. a 411x891 window gives 52 columns by 112 rows, 5824
        // samples.
        val pixels = (0 until bitmap.height step 8).flatMap { y -> (0 until bitmap.width step 8).map { x -> bitmap.getPixel(x, y) } }
        // Share in 0..1; callers require more than 0.9 for dark and light, 0.5 for the photo and
        // 0.001 for the accent.
        return pixels.count(test).toFloat() / pixels.size
    }

    /**
     * Mean of the three channels, 0..255; e.g. pure red gives 255/3 = 85.
     */
    private fun brightness(pixel: Int) = (Color.red(pixel) + Color.green(pixel) + Color.blue(pixel)) / 3

    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test fun darkOnTheAppearancePageTurnsTheScreenDarkAndLightBringsItBack() {
        open("Appearance")
        // The theme row shows its current value, System, and tapping it opens the menu holding
        // Dark and Light.
        rule.onNodeWithText("System").performClick()
        rule.onNodeWithText("Dark").performClick()
        // themeMode is stored as 2 for Dark and 1 for Light, as these two waits require.
        rule.waitUntil(5_000) { SettingsManager(app).themeMode == 2 }
        // More than 90% of samples must have a mean brightness below 80 once the dark theme is
        // drawn.
        assertTrue(share { brightness(it) < 80 } > 0.9f)
        rule.onNodeWithText("Dark").performClick()
        rule.onNodeWithText("Light").performClick()
        rule.waitUntil(5_000) { SettingsManager(app).themeMode == 1 }
        // The light theme must bring more than 90% of samples above 170.
        assertTrue(share { brightness(it) > 170 } > 0.9f)
    }

    /** Teal (0xFF00796B) and its blends: green and blue well above red, unlike the default violet. */
    private fun teal(pixel: Int) = Color.green(pixel) > Color.red(pixel) + 40 && Color.blue(pixel) > Color.red(pixel) + 30

    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test fun aCustomAccentPickedOnTheAppearancePageColoursTheOtherPagesAndTheHomeDialogsAtOnce() {
        open("Appearance")
        // Custom color reveals the accent swatches; their row scrolls, so accent_teal is scrolled
        // into view before the tap.
        rule.onNodeWithText("Custom color").performClick()
        rule.onNode(hasScrollToIndexAction()).performScrollToNode(hasTestTag("accent_teal"))
        rule.onNodeWithTag("accent_teal").performClick()
        // Back to the menu, then into General, so the accent is checked on a page other than the
        // picker.
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.onNodeWithText("General").performClick()
        // 0.1% of samples is enough, since the accent only needs to show on some elements of the
        // page.
        assertTrue(share(::teal) > 0.001f)
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        // Tab 1 is home; its clipboard button leads to manual import, which opens a dialog with a
        // tagged confirm button.
        rule.onNodeWithTag("nav_tab_1").performClick()
        rule.onNodeWithTag("clipboard_button").performClick()
        rule.onNodeWithTag("import_manual").performClick()
        // The dialog is a window of its own.
        val dialogView = (rule.onNodeWithTag("manual_input_confirm").fetchSemanticsNode().root as ViewRootForTest).view
        val dialog = screen((dialogView.parent as DialogWindowProvider).window)
        // Scans every pixel of the dialog instead of the sampled grid; one teal pixel is enough to
        // pass.
        assertTrue((0 until dialog.height).any { y -> (0 until dialog.width).any { x -> teal(dialog.getPixel(x, y)) } })
    }

    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test fun aRandomPhotoServedOnTheSetAddressBecomesTheHomeBackground() {
        // A solid red 16x16 PNG, easy to recognise once scaled across the background.
        val red = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        val png = Buffer().also { red.compress(Bitmap.CompressFormat.PNG, 100, it.outputStream()) }
        server.enqueue(MockResponse.Builder().body(png).build())
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        // Mode 0 is MODE_PRIVATE; the photo address is stored before the page opens so the
        // random-photo action fetches from the local server.
        app.getSharedPreferences(SettingsManager.PREFS_NAME, 0).edit().putString(PHOTO_URL_KEY, "http://127.0.0.1:${server.port}/photo/").commit()
        open("Appearance")
        // The background menu shows Animated and is switched to Glass before New random photo is
        // tapped.
        rule.onNodeWithText("Animated").performClick()
        rule.onNodeWithText("Glass").performClick()
        rule.onNodeWithText("New random photo").performClick()
        // photoSeed leaves 0 once a photo is chosen; only the request path's /photo/ prefix is
        // fixed, so the rest is left to the app.
        waitFor { SettingsManager(app).photoSeed != 0 }
        assertTrue(server.takeRequest().target.startsWith("/photo/"))
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.onNodeWithTag("nav_tab_1").performClick()
        // More than half of the sampled home screen must be strongly red (R above 180, G and B
        // below 60), showing the photo as the background.
        assertTrue(share { Color.red(it) > 180 && Color.green(it) < 60 && Color.blue(it) < 60 } > 0.5f)
    }

    @Test fun autoUpdateTurnedOnOnTheSubscriptionsPageFetchesASubscriptionWithoutItsOwnIntervalOnceThatIntervalPassed() {
        // A single trojan link named Fresh, served Base64-encoded as the subscription body.
        val link = "trojan://s@127.0.0.1:443?security=tls&sni=a.com#Fresh"
        server.enqueue(MockResponse.Builder().body(Base64.getEncoder().encodeToString(link.toByteArray())).build())
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        val repository = rule.activity.mainViewModel.repository
        // Id 0 lets the database assign one; the trailing zeros leave the subscription without an
        // interval of its own, as the test name describes.
        runBlocking { repository.insertSubscription(SubscriptionEntity(0L, "s", server.url("/s").toString(), 0L, 0L, 0L)) }
        // The last global update was two hours ago, longer than the 1 h interval the switch
        // applies, so an update is due at the first check.
        SettingsManager(app).lastSubUpdateTime = System.currentTimeMillis() - 2 * 3600_000L
        open("Subscriptions")
        // The switch under the section header of the same title; it hands on the shown interval, 1 h.
        rule.onAllNodesWithText(AppStrings.get().subAutoUpdateTitle())[1].performClick()
        // The updater looks at the settings every 10 s of the main looper's clock.
        rule.waitUntil(10_000) {
            // Each poll advances the paused looper clock by 1 s, so the updater's 10 s check comes
            // due within the wait.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            runBlocking { repository.getAllProfiles().first() }.map { it.name } == listOf("Fresh")
        }
        // Exactly one fetch, so the update ran once rather than on every check.
        assertEquals(1, server.requestCount)
    }
}
