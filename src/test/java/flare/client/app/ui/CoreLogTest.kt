/*
 * Compose UI tests on MainActivity that check the core's log reaches the user. One test sets the
 * core log level to debug, connects and disconnects through a hand-built FlareVpnService, and then
 * finds the core's start lines in the journal. The other writes core.log itself and expects its
 * line in the logs dialog. ShadowVpnBuilder stands in for the system VPN builder, and close()
 * destroys the service, clears the running flag and closes the database so no state carries into
 * later tests.
 */
package flare.client.app.ui

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.test.swipeRight
import androidx.test.core.app.ApplicationProvider
import flare.client.app.data.SettingsManager
import flare.client.app.data.db.AppDatabase
import flare.client.app.service.FlareVpnService
import flare.client.app.service.ShadowVpnBuilder
import flare.client.app.service.VpnTestSupport
import flare.client.app.singbox.SingBoxManager
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowVpnService
import unnamed.ConnectionState

/** J34: the core's log, written by the core while the VPN runs, in the journal and the logs dialog. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp", shadows = [ShadowVpnBuilder::class])
class CoreLogTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Kept as a property so it runs at construction, before the rule starts the activity that
     * reads these settings; setPrepareResult(null) makes VpnService.prepare report that consent is
     * already given.
     */
    private val prepared = SettingsManager(app).run {
        setOnboardingCompleted(true)
        setAppLanguage("en")
        // The core's Clash API listens on a free port of this machine; consent is given.
        SingBoxManager.clashController = "127.0.0.1:0"
        ShadowVpnService.setPrepareResult(null)
    }
    private var service: ServiceController<FlareVpnService>? = null

    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @After fun close() {
        service?.destroy()
        SingBoxManager.isRunning = false
        AppDatabase.closeInstance()
    }

    private fun openGeneral() {
        rule.onNodeWithTag("home_pager").performTouchInput { swipeRight() }
        rule.onNodeWithText("General").performClick()
    }

    /** The service intent with [action] that the app started. */
    private fun started(action: String): Intent {
        // nextStartedService takes the intent off the shadow's queue, so each poll drops a started
        // intent with another action and looks at the next; waitUntil throws on timeout, so found
        // is set once it returns.
        var found: Intent? = null
        rule.waitUntil(5_000) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).nextStartedService?.takeIf { it.action == action }?.also { found = it } != null
        }
        return found!!
    }

    @Test
    fun connectingAndDisconnectingAtDebugShowsTheCoreLinesInTheJournal() {
        runBlocking { VpnTestSupport.insertSelected("Home", 443) }
        openGeneral()
        // Picks the first selectable node that sits beside a "debug" label, the debug choice of
        // the core log level; the assertion then reads the stored setting.
        rule.onAllNodes(isSelectable() and hasAnySibling(hasText("debug")))[0].performScrollTo().performClick()
        assertEquals("debug", SettingsManager(app).coreLogLevel)
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.onNodeWithTag("home_pager").performTouchInput { swipeLeft() }

        rule.onNodeWithTag("connect_button").performClick()
        // Robolectric does not run started services by itself, so the service is built from the
        // intent the connect tap sent; start id 1 here and 2 for the stop below.
        service = Robolectric.buildService(FlareVpnService::class.java, started("flare.client.app.START_VPN")).create().startCommand(0, 1)
        rule.waitUntil(5_000) { shadowOf(Looper.getMainLooper()).idle(); rule.activity.mainViewModel.connectionState.value == ConnectionState.CONNECTED }
        rule.onNodeWithTag("connect_button").performClick()
        // The stop intent goes to the same service instance through onStartCommand, so the running
        // core is the one that stops and logs it.
        service!!.get().onStartCommand(started("flare.client.app.STOP_VPN"), 0, 2)

        // The journal opens from a log level's label.
        rule.onNodeWithTag("home_pager").performTouchInput { swipeRight() }
        rule.onNodeWithText("General").performClick()
        rule.onNodeWithText("debug").performScrollTo().performClick()
        // The stop line is written last, so once it shows the start lines logged earlier are
        // expected to be there as well.
        rule.waitUntil(5_000) { rule.onAllNodesWithText("sing-box stopped").fetchSemanticsNodes().isNotEmpty() }
        listOf("inbound/tun[tun-in]: started", "outbound/vless[proxy]: started", "sing-box started")
            .forEach { rule.onNodeWithText(it).assertExists() }
    }

    @Test
    fun theCoreLogSwitchOpensTheLogsDialogWithTheLogsLines() {
        val line = "+0000 2026-01-01 10:00:00 INFO sing-box started"
        File(app.filesDir, "core.log").writeText("$line\n")
        openGeneral()
        // The screen shows this text more than once; the second match is the one clicked.
        rule.onAllNodesWithText("Core log")[1].performScrollTo().performClick()
        rule.waitUntil(5_000) { rule.onAllNodesWithText(line).fetchSemanticsNodes().isNotEmpty() }
    }
}
