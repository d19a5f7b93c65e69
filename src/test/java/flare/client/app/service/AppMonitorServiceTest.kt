package flare.client.app.service

import android.app.Application
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import flare.client.app.data.SettingsManager
import flare.client.app.data.db.AppDatabase
import flare.client.app.service.VpnTestSupport.app
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowVpnService

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppMonitorServiceTest {
    @After fun close() = AppDatabase.closeInstance()

    @Test fun aTriggerAppInFrontStartsTheVpn() {
        // A null prepare result means VPN consent is already given, so startVpn goes on.
        ShadowVpnService.setPrepareResult(null)
        // startVpn returns early without a selected profile.
        runBlocking { VpnTestSupport.insertSelected("Auto", 443) }
        val settings = SettingsManager(app)
        settings.isAppTriggerEnabled = true
        settings.splitTunnelingApps = setOf("org.example.video")
        val usage = app.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        // One second ago lies inside the ten-second query window.
        shadowOf(usage).addEvent("org.example.video", System.currentTimeMillis() - 1000, UsageEvents.Event.ACTIVITY_RESUMED)

        val monitor = Robolectric.buildService(AppMonitorService::class.java).create().startCommand(0, 1)

        var started: Intent? = null
        // The start comes from the polling coroutine, so the test waits for it rather than
        // checking at once.
        VpnTestSupport.waitFor { shadowOf(app).peekNextStartedService()?.takeIf { it.action == "flare.client.app.START_VPN" }?.also { started = it } != null }
        assertEquals("Auto", started!!.getStringExtra("flare.client.app.PROFILE_NAME"))
        // Cancels the polling loop so it does not outlive the test.
        monitor.destroy()
    }

    @Test fun theSystemsDataSyncTimeoutStopsTheTrigger() {
        val settings = SettingsManager(app)
        settings.isAppTriggerEnabled = true
        // The trigger is enabled so onStartCommand does not stop the service itself, and any stop
        // must come from onTimeout.
        val monitor = Robolectric.buildService(AppMonitorService::class.java).create().startCommand(0, 1)

        monitor.get().onTimeout(1, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)

        assertTrue(shadowOf(monitor.get()).isStoppedBySelf)
        monitor.destroy()
    }
}
