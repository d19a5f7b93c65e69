package flare.client.app.singbox

import android.app.Application
import com.sun.net.httpserver.HttpServer
import io.nekohasekai.libbox.Libbox
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.URL
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LibboxStandInTest {
    @Test fun rejectsAConfigurationThatIsNotJson() {
        try {
            Libbox.newService("{oops")
            fail("accepted")
        } catch (e: Exception) {
            assertTrue(e.message!!.startsWith("decode config"))
        }
    }

    @Test fun answersTheHealthCheckDelayRequestWhileRunning() {
        val target = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0)
        target.createContext("/generate_204") { it.sendResponseHeaders(204, -1); it.close() }
        target.start()
        val apiPort = ServerSocket(0, 1, InetAddress.getByName("127.0.0.1")).use { it.localPort }
        val config = """{"outbounds":[{"type":"vless","tag":"proxy"}],
            "experimental":{"clash_api":{"external_controller":"127.0.0.1:$apiPort","secret":"s3"}}}"""
        val service = Libbox.newService(config)
        service.start()
        try {
            val testUrl = "http://127.0.0.1:${target.address.port}/generate_204"
            val connection = URL("http://127.0.0.1:$apiPort/proxies/proxy/delay?url=" +
                java.net.URLEncoder.encode(testUrl, "UTF-8") + "&timeout=2000").openConnection() as HttpURLConnection
            connection.setRequestProperty("Authorization", "Bearer s3")
            assertEquals(200, connection.responseCode)
            assertTrue(JSONObject(connection.inputStream.bufferedReader().readText()).getInt("delay") > 0)
        } finally {
            service.close()
            target.stop(0)
        }
    }
}
