package flare.client.app.service

import android.app.Application
import android.content.Intent
import android.os.Looper
import flare.client.app.data.SettingsManager
import flare.client.app.data.db.AppDatabase
import flare.client.app.service.VpnTestSupport.app
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowVpnService

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BootReceiverTest {
    @After fun tearDown() = AppDatabase.closeInstance()

    @Test fun bootStartsTheSelectedProfileOnlyWithAutostartOn() {
        ShadowVpnService.setPrepareResult(null)
        runBlocking { VpnTestSupport.insertSelected("Office", 8443) }

        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(app).nextStartedService)

        SettingsManager(app).isAutostartEnabled = true
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        var started: Intent? = null
        VpnTestSupport.waitFor { shadowOf(app).nextStartedService?.also { started = it } != null }
        assertEquals("flare.client.app.START_VPN", started!!.action)
        assertEquals("Office", started!!.getStringExtra("flare.client.app.PROFILE_NAME"))
    }
}
