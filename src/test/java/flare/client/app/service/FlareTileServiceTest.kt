package flare.client.app.service

import android.app.Application
import android.content.Intent
import flare.client.app.data.db.AppDatabase
import flare.client.app.service.VpnTestSupport.app
import flare.client.app.singbox.SingBoxManager
import flare.client.app.ui.FlareTileService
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
}
