package flare.client.app.data.parser

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import flare.client.app.data.db.AppDatabase
import flare.client.app.data.parser.ClipboardParser.ParseResult
import flare.client.app.data.repository.ProfileRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import mockwebserver3.MockResponse
import mockwebserver3.MockWebServer
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.AppStrings
import java.net.InetAddress
import java.util.Base64
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubscriptionImportTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }
    private val client = ClipboardParser.httpClient
    private fun b64(s: String) = Base64.getEncoder().encodeToString(s.toByteArray())
    private fun fetch() = runBlocking { ClipboardParser.parse(app, server.url("/sub").toString(), "HW-1", "Pixel 9", "15", "UA/2") }

    @After fun close() {
        ClipboardParser.httpClient = client
        server.close()
        AppDatabase.closeInstance()
    }

    @Test fun subscriptionIsImportedWithItsHeadersAndProfiles() = runBlocking {
        server.enqueue(MockResponse.Builder()
            .body(b64("vless://u@a.example:443?type=tcp&security=tls#A\nss://${b64("aes-128-gcm:pw")}@1.2.3.4:8388#B"))
            .addHeader("subscription-userinfo", "upload=1; download=2; total=10; expire=1700000000")
            .addHeader("profile-title", "base64:" + b64("My Sub"))
            .addHeader("support-url", "https://t.me/help")
            .addHeader("profile-web-page-url", "https://example.com/me")
            .addHeader("profile-update-interval", "12").build())
        val r = fetch() as ParseResult.Subscription
        val req = server.takeRequest()
        assertEquals(listOf("UA/2", "HW-1", "Pixel 9", "15"), listOf("User-Agent", "x-hwid", "x-device-model", "x-ver-os").map { req.headers[it] })
        val repo = ProfileRepository(AppDatabase.getInstance(app))
        val id = repo.insertSubscriptionWithProfiles(r.subscription, r.profiles)
        val s = repo.allSubscriptions.first().single()
        assertEquals(listOf("My Sub", 1L, 2L, 10L, 1700000000L, "https://t.me/help", "https://example.com/me", 43200L),
            listOf(s.name, s.upload, s.download, s.total, s.expire, s.supportUrl, s.webPageUrl, s.updateInterval))
        assertEquals(listOf("A" to id, "B" to id), repo.allProfiles.first().map { it.name to it.subscriptionId })
    }

    @Test fun httpErrorAndTimeoutGiveTheirMessages() {
        val failed = AppStrings.get().refreshFailedText()
        server.enqueue(MockResponse.Builder().code(500).build())
        assertEquals(ParseResult.Error("$failed: HTTP 500"), fetch())
        ClipboardParser.httpClient = OkHttpClient.Builder().readTimeout(200, TimeUnit.MILLISECONDS).build()
        server.enqueue(MockResponse.Builder().body("x").headersDelay(2, TimeUnit.SECONDS).build())
        assertEquals(ParseResult.Error("$failed: timeout"), fetch())
    }
}
