/*
 * Checks that the configuration built for the core from one profile's JSON takes in the stored
 * settings. A stored profile chosen as the chain hop becomes a second outbound that the primary
 * proxy detours through. The mux, MTU and TUN stack settings land on the primary outbound and on
 * the first inbound. The settings are written first, then prepareConfigWithChaining is called once
 * and its JSON is inspected.
 */
package flare.client.app.singbox

import android.app.Application
import flare.client.app.data.SettingsManager
import flare.client.app.data.db.AppDatabase
import flare.client.app.data.model.ProfileEntity
import flare.client.app.service.VpnTestSupport
import flare.client.app.service.VpnTestSupport.app
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SingBoxManagerTest {
    @After fun close() = AppDatabase.closeInstance()

    @Test fun theBuiltConfigurationCarriesTheChainMuxAndTunSettings() = runBlocking {
        // The hop's outbound is tagged "hop-proxy" and points at port 1000, while the primary uses
        // port 443; the port is what tells the two apart in the built list.
        val hop = AppDatabase.getInstance(app).profileDao()
            .insert(ProfileEntity(name = "hop", uri = "vless://hop", configJson = VpnTestSupport.profileConfig(1000, "hop-proxy")))
        val settings = SettingsManager(app)
        settings.chainedProfileIdsString = "$hop"
        settings.isMuxEnabled = true
        settings.muxProtocol = "smux"
        settings.mtu = "1400"
        settings.tunStack = "gvisor"

        val config = JSONObject(SingBoxManager.prepareConfigWithChaining(app, VpnTestSupport.profileConfig(443), settings))

        val outbounds = config.getJSONArray("outbounds")
        val primary = outbounds.getJSONObject(0)
        // single fails unless exactly one outbound has port 1000, so the hop must be added once;
        // its tag is then compared with the primary's detour rather than assumed.
        val chained = (0 until outbounds.length()).map { outbounds.getJSONObject(it) }.single { it.optInt("server_port") == 1000 }
        assertEquals("proxy", SingBoxManager.primaryProxyTag)
        assertEquals(chained.getString("tag"), primary.getString("detour"))
        assertEquals("smux", primary.getJSONObject("multiplex").getString("protocol"))
        assertTrue(primary.getJSONObject("multiplex").getBoolean("enabled"))
        val tun = config.getJSONArray("inbounds").getJSONObject(0)
        assertEquals(1400, tun.getInt("mtu"))
        assertEquals("gvisor", tun.getString("stack"))
        assertEquals(SingBoxManager.clashSecret, config.getJSONObject("experimental").getJSONObject("clash_api").getString("secret"))
    }
}
