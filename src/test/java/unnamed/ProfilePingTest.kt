package unnamed

import android.app.Application
import flare.client.app.data.model.ProfileEntity
import flare.client.app.service.VpnTestSupport
import java.net.InetAddress
import java.net.ServerSocket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfilePingTest {
    private fun profile(port: Int) = ProfileEntity(name = "p", uri = "vless://p", configJson = VpnTestSupport.profileConfig(port))

    @Test fun tcpPingToAnOpenPortGivesATime() {
        ServerSocket(0, 1, InetAddress.getByName("127.0.0.1")).use { server ->
            val (ms, error) = measureProfile(profile(server.localPort), "TCP")
            assertTrue(ms >= 0)
            assertNull(error)
        }
    }

    @Test fun tcpPingToAClosedPortGivesAnError() {
        val port = ServerSocket(0, 1, InetAddress.getByName("127.0.0.1")).use { it.localPort }
        val (ms, error) = measureProfile(profile(port), "TCP")
        assertEquals(-1L, ms)
        assertNotNull(error)
    }
}
