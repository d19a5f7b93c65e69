/*
 * Tests profile latency measurement under Robolectric against loopback endpoints only. There are
 * three cases: a TCP probe to a listening socket, a URL test routed through the core to a local
 * HTTP server that answers 204, and a TCP probe to a port that was freed just before. Each case
 * unpacks the returned milliseconds and error. Success means a non-negative or positive time with
 * no error, and failure means -1 with an error present.
 */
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
    /**
     * Each test varies only the port given to VpnTestSupport.profileConfig; name and uri stay
     * fixed.
     */
    private fun profile(port: Int) = ProfileEntity(name = "p", uri = "vless://p", configJson = VpnTestSupport.profileConfig(port))

    @Test fun tcpPingToAnOpenPortGivesATime() {
        // Port 0 asks the OS for any free port, and the bound socket with a backlog of 1 lets the
        // kernel complete the TCP connect without accept ever being called.
        ServerSocket(0, 1, InetAddress.getByName("127.0.0.1")).use { server ->
            val (ms, error) = measureProfile(profile(server.localPort), "TCP")
            assertTrue(ms >= 0)
            assertNull(error)
        }
    }

    @Test fun urlTestThroughTheCoreTimesTheTestUrl() {
        val target = com.sun.net.httpserver.HttpServer.create(java.net.InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0)
        target.createContext("/generate_204") { it.sendResponseHeaders(204, -1); it.close() }
        target.start()
        try {
            val app = VpnTestSupport.app
            val settings = flare.client.app.data.SettingsManager(app)
            // The settings are pointed at the local server, so the timed request never leaves the
            // machine and the 204 handler ends it at once.
            settings.pingTestUrl = "http://127.0.0.1:${target.address.port}/generate_204"
            val (ms, error) = kotlinx.coroutines.runBlocking { PingMeasurer(true, app, profile(443), settings).measure() }
            assertTrue(ms > 0)
            assertNull(error)
        } finally {
            target.stop(0)
        }
    }

    @Test fun tcpPingToAClosedPortGivesAnError() {
        // The socket is closed as soon as its port is read, leaving a port with no listener, so
        // the connect is refused.
        val port = ServerSocket(0, 1, InetAddress.getByName("127.0.0.1")).use { it.localPort }
        val (ms, error) = measureProfile(profile(port), "TCP")
        assertEquals(-1L, ms)
        assertNotNull(error)
    }
}
