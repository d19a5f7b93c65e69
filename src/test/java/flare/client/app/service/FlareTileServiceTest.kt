package flare.client.app.service

import android.app.Application
import android.content.Intent
import flare.client.app.data.db.AppDatabase
import flare.client.app.service.VpnTestSupport.app
import flare.client.app.singbox.SingBoxManager
import flare.client.app.ui.FlareTileService
import flare.client.app.ui.MainActivity
import android.app.Activity
import android.os.Looper
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import org.junit.Rule
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Before
import org.robolectric.shadows.ShadowVpnService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FlareTileServiceTest {
    // Keeps MainActivity's animations on the test clock.
    @get:Rule val compose = createEmptyComposeRule()

    @Before fun consentGiven() = ShadowVpnService.setPrepareResult(null)

    @After fun tearDown() {
        SingBoxManager.isRunning = false
        AppDatabase.closeInstance()
    }

    @Test fun aTapStartsTheSelectedProfileAndASecondTapStops() {
        runBlocking { VpnTestSupport.insertSelected("Office", 8443) }
        val tile = Robolectric.buildService(FlareTileService::class.java).create().get()

        tile.onClick()
        var started: Intent? = null
        VpnTestSupport.waitFor { shadowOf(app).nextStartedService?.also { started = it } != null }
        assertEquals("flare.client.app.START_VPN", started!!.action)
        assertEquals("Office", started!!.getStringExtra("flare.client.app.PROFILE_NAME"))
        val tun = JSONObject(started!!.getStringExtra("flare.client.app.CONFIG_JSON")!!).getJSONArray("inbounds").getJSONObject(0)
        assertEquals(1500, tun.getInt("mtu"))

        SingBoxManager.isRunning = true
        tile.onClick()
        assertEquals("flare.client.app.STOP_VPN", shadowOf(app).nextStartedService.action)
    }

    @Test fun aColdStartWithTheTilesExtraAsksForConsentAndGrantingStarts() {
        runBlocking { VpnTestSupport.insertSelected("Office", 8443) }
        ShadowVpnService.setPrepareResult(Intent("android.net.vpn.SETUP_VPN"))
        val open = Intent(app, MainActivity::class.java).putExtra(MainActivity.EXTRA_REQUEST_VPN_PERMISSION, true)

        ActivityScenario.launch<MainActivity>(open).onActivity { activity ->
            val consent = shadowOf(activity).nextStartedActivityForResult
            assertEquals("android.net.vpn.SETUP_VPN", consent.intent.action)
            ShadowVpnService.setPrepareResult(null)
            shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_OK, null)
        }

        var started: Intent? = null
        compose.waitUntil(5_000) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).nextStartedService?.takeIf { it.action == "flare.client.app.START_VPN" }?.also { started = it } != null
        }
        assertEquals("Office", started!!.getStringExtra("flare.client.app.PROFILE_NAME"))
    }
}
