/*
 * Composes many of the design-system composables together in a bare ComponentActivity, runs the
 * main looper for half a second, and checks that nothing throws and no profile click fired. It
 * then checks that SimpleProfileFields reads and writes a vless outbound JSON, and that
 * ParsedLogLine parses a log level. The Config uses the plain Application, so the app's own
 * Application class is not set up.
 */
package flare.client.app.ui.components

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import dev.chrisbanes.haze.HazeState
import flare.client.app.data.model.DisplayItem
import flare.client.app.data.model.ProfileSummary
import flare.client.app.data.model.SubscriptionEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(application = android.app.Application::class)
class DesignSystemSmokeTest {
    @Test
    fun composesTheDesignSystem() {
        // setup drives the activity to resumed so setContent has a window to attach to.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val sub = SubscriptionEntity(1L, "Sub", "https://x", 0L, 0L, 0L)
        val items = listOf(
            DisplayItem.SubscriptionItem(sub, true),
            DisplayItem.ProfileItem(ProfileSummary(10L, "Alpha", "vless://a", 1L), DisplayItem.CornerType.TOP),
            DisplayItem.ProfileItem(ProfileSummary(11L, "Beta", "ss://b", 1L), DisplayItem.CornerType.BOTTOM),
        )
        // Collects ids from the profile click callback; nothing taps, so it must stay empty.
        val clicked = mutableListOf<Long>()
        val haze = HazeState()
        activity.setContent {
            Box {
                FlareHomeBackground(1, false, 1f, 0)
                // The arguments are positional: the selected ids list, then only the first lambda
                // records a click, and the empty lambdas, map and set fill the remaining
                // parameters.
                ProfileList(
                    items, Color.Blue, "ms", rememberLazyListState(), listOf(10L),
                    { clicked += it.id }, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, emptyMap(), emptySet(), haze,
                )
                FlareBottomNav(1, {}, isVisible = true, isShrunk = false, isShrunkToHome = false, onShrinkToggle = {}, onReselect = {}, backgroundColor = Color.White, accentColor = Color.Blue, hazeState = haze)
                FlareSideNav(1, {}, isVisible = true, onReselect = {}, backgroundColor = Color.White, accentColor = Color.Blue, hazeState = haze)
                FlareClipboardButton(true, {}, {}, {}, {}, haze, accentColor = Color.Blue, isLoading = false)
                FlareTopBar("T", haze, rememberScrollState(), onBack = {})
                FlareSettingsValueItem("t", "v", null, listOf(FlareMenuItem(0, "a") {}), null, haze, 0, null, DisplayItem.CornerType.ALL, Color.Blue)
                FlareCard(null, DisplayItem.CornerType.ALL, 20.0f.let { androidx.compose.ui.unit.Dp(it) }, androidx.compose.ui.unit.Dp(28f), containerColor = Color.Red, borderWidth = androidx.compose.ui.unit.Dp(1f)) {}
                SimpleEditorScreen("n", "{\"outbounds\":[{\"type\":\"vless\",\"server\":\"1.2.3.4\",\"server_port\":443,\"uuid\":\"u\"}]}", { _, _ -> }, {}, Color.Blue, haze)
                ProfileJsonEditor("n", "{}", { _, _ -> }, {}, Color.Blue, haze, "vless")
                JournalScreen(java.io.File("/nonexistent"), "Journal", {}, haze)
                flare.client.app.ui.components.dialogs.ProfileQRDialog({}, android.graphics.Bitmap.createBitmap(10, 10, android.graphics.Bitmap.Config.ARGB_8888), {}, "QR", haze)
            }
        }
        // Five 100 ms steps run animations and effects for 500 ms of looper time.
        repeat(5) { ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS) }
        assertEquals(emptyList<Long>(), clicked)
        // read takes server and server_port from the first outbound; the port comes back as the
        // string "443".
        val f = SimpleProfileFields.read("{\"outbounds\":[{\"type\":\"vless\",\"server\":\"1.2.3.4\",\"server_port\":443,\"uuid\":\"u\"}]}")
        assertEquals("1.2.3.4", f.server)
        assertEquals("443", f.port)
        // writeInto puts server, port, credential, SNI and TLS into the given JSON, and reading
        // the result back checks that each of them round-trips.
        val out = SimpleProfileFields("5.6.7.8", "8443", "u2", "sni.example", true).writeInto("{\"outbounds\":[{\"type\":\"vless\",\"server\":\"1.2.3.4\",\"server_port\":443,\"uuid\":\"u\"}]}")
        val g = SimpleProfileFields.read(out)
        assertEquals("5.6.7.8", g.server); assertEquals("8443", g.port); assertEquals("u2", g.credential); assertEquals("sni.example", g.sni); assertEquals(true, g.tls)
        // The level token after the timestamp is parsed as INFO.
        assertEquals("INFO", ParsedLogLine.parse(0, "+0000 2024-01-01 12:00:00 INFO [1 2ms] router: hello").level)
    }
}
