package flare.client.app.service

import android.app.Application
import android.app.Notification
import android.net.ConnectivityManager
import android.content.Intent
import android.service.quicksettings.Tile
import flare.client.app.data.SettingsManager
import flare.client.app.data.db.AppDatabase
import flare.client.app.service.VpnTestSupport.app
import flare.client.app.singbox.SingBoxManager
import flare.client.app.ui.FlareTileService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetwork
import unnamed.AppStrings

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowVpnBuilder::class])
class FlareVpnServiceTest {
    private var service: ServiceController<FlareVpnService>? = null

    @Before fun localApi() {
        // The local Clash API listens on a free port of this machine.
        SingBoxManager.clashController = "127.0.0.1:0"
    }

    @After fun tearDown() {
        service?.destroy()
        SingBoxManager.isRunning = false
        AppDatabase.closeInstance()
    }

    private fun start(config: String): FlareVpnService {
        val intent = Intent(app, FlareVpnService::class.java).setAction("flare.client.app.START_VPN")
            .putExtra("flare.client.app.CONFIG_JSON", config).putExtra("flare.client.app.PROFILE_NAME", "Home")
        service = Robolectric.buildService(FlareVpnService::class.java, intent).create().startCommand(0, 1)
        return service!!.get()
    }

    private fun lastState(): Boolean? = shadowOf(app).broadcastIntents.lastOrNull { it.action == "flare.client.app.VPN_STATE" }
        ?.getBooleanExtra("flare.client.app.IS_RUNNING", false)

    @Test fun startVpnRunsTheCoreBroadcastsAndTurnsTheTileActive() {
        val tile = Robolectric.buildService(FlareTileService::class.java).create().get()
        tile.onStartListening()
        val profile = runBlocking { VpnTestSupport.insertSelected("Home", 443) }
        val config = runBlocking { SingBoxManager.prepareConfigWithChaining(app, profile.configJson, SettingsManager(app)) }

        start(config)

        assertTrue(SingBoxManager.isRunning)
        assertEquals(true, lastState())
        VpnTestSupport.waitFor { tile.qsTile.state == Tile.STATE_ACTIVE }
    }

    @Test fun stopVpnStopsIt() {
        val running = start(VpnTestSupport.profileConfig(443))
        assertTrue(SingBoxManager.isRunning)

        running.onStartCommand(Intent(app, FlareVpnService::class.java).setAction("flare.client.app.STOP_VPN"), 0, 2)

        assertFalse(SingBoxManager.isRunning)
        assertEquals(false, lastState())
        assertTrue(shadowOf(running).isStoppedBySelf)
        assertTrue(ShadowVpnBuilder.tunClosed)
    }

    @Test fun splitTunnellingAppsGoToTheTunBuilder() {
        val settings = SettingsManager(app)
        settings.isSplitTunnelingEnabled = true
        settings.splitTunnelingModeApps = "whitelist"
        settings.splitTunnelingApps = setOf("org.example.browser")
        ShadowVpnBuilder.allowed.clear()

        start(VpnTestSupport.profileConfig(443))

        assertEquals(listOf("org.example.browser"), ShadowVpnBuilder.allowed)
    }

    @Test fun theNotificationShowsStateAndProfileOnlyWithTheStatusNotification() {
        val running = start(VpnTestSupport.profileConfig(443))
        val bare = shadowOf(running).lastForegroundNotification.extras
        assertEquals("Flare VPN", bare.getString(Notification.EXTRA_TITLE))
        assertNull(bare.getCharSequence(Notification.EXTRA_TEXT))

        SettingsManager(app).isStatusNotificationEnabled = true
        running.onStartCommand(Intent(app, FlareVpnService::class.java).setAction("flare.client.app.START_VPN")
            .putExtra("flare.client.app.CONFIG_JSON", VpnTestSupport.profileConfig(443)).putExtra("flare.client.app.PROFILE_NAME", "Home"), 0, 2)

        val status = shadowOf(running).lastForegroundNotification.extras
        assertEquals("Flare VPN · Home", status.getString(Notification.EXTRA_TITLE))
        assertEquals(AppStrings.get().vpnStartedText(), status.getCharSequence(Notification.EXTRA_TEXT))
    }

    @Test fun aNewDefaultNetworkRestartsTheTunnelWhenAdaptive() {
        SettingsManager(app).isAdaptiveTunnelEnabled = true
        start(VpnTestSupport.profileConfig(443))
        val watcher = shadowOf(app.getSystemService(ConnectivityManager::class.java)).networkCallbacks.single()
        watcher.onAvailable(ShadowNetwork.newInstance(1))
        val starts = { shadowOf(app).broadcastIntents.count { it.action == "flare.client.app.VPN_STATE" && it.getBooleanExtra("flare.client.app.IS_RUNNING", false) } }
        val before = starts()
        ShadowVpnBuilder.tunClosed = false

        watcher.onAvailable(ShadowNetwork.newInstance(2))

        assertTrue(ShadowVpnBuilder.tunClosed)
        assertEquals(before + 1, starts())
        assertTrue(SingBoxManager.isRunning)
    }

    @Test fun aSystemRestartBringsTheLastTunnelBack() {
        start(VpnTestSupport.profileConfig(443))
        service!!.destroy()
        assertFalse(SingBoxManager.isRunning)

        // A sticky service restarted by the system gets no intent.
        service = Robolectric.buildService(FlareVpnService::class.java, null).create().startCommand(0, 1)

        assertTrue(SingBoxManager.isRunning)
        assertEquals(true, lastState())
    }

    @Test fun theCoreWritesNoLogWhenItIsOff() {
        val settings = SettingsManager(app).apply { coreLogLevel = "none" }
        val config = runBlocking { SingBoxManager.prepareConfigWithChaining(app, VpnTestSupport.profileConfig(443), settings) }

        start(config).onStartCommand(Intent(app, FlareVpnService::class.java).setAction("flare.client.app.STOP_VPN"), 0, 2)

        assertFalse(java.io.File(app.filesDir, "core.log").exists())
    }

    @Test fun aConfigThatIsNotJsonDoesNotStart() {
        start("not json")
        assertFalse(SingBoxManager.isRunning)
        assertEquals(false, lastState())
    }
}
