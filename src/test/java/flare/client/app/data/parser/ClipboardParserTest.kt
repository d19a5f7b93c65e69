package flare.client.app.data.parser

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import flare.client.app.data.parser.ClipboardParser.ParseResult
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.AppStrings
import unnamed.ProxyLinkFormatter
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ClipboardParserTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private fun b64(s: String) = Base64.getEncoder().encodeToString(s.toByteArray())
    private fun parse(text: String) = runBlocking { ClipboardParser.parse(app, text, null, "Pixel", "15", "") }

    private val vmessJson = """{"v":"2","ps":"VM","add":"example.com","port":"443","id":"u-1","aid":"0","scy":"auto",""" +
        """"net":"ws","type":"none","host":"h.example.com","path":"/v","tls":"tls","sni":"example.com","alpn":"","fp":""}"""

    /** link to the outbound type it must give; each formats back to the same text. */
    private val links = mapOf(
        "vless://u-1@example.com:443?type=tcp&security=reality&sni=www.example.org&fp=chrome&pbk=PK&sid=ab12&flow=xtls-rprx-vision#Reality%20NL" to "vless",
        "vless://u-2@cdn.example.com:443?type=ws&security=tls&sni=cdn.example.com&path=%2Fws&host=cdn.example.com#WS" to "vless",
        "vmess://" + b64(vmessJson) to "vmess",
        "trojan://p%40ss@example.com:443?type=grpc&security=tls&sni=example.com&serviceName=svc#Trojan" to "trojan",
        "ss://" + Base64.getUrlEncoder().withoutPadding().encodeToString("aes-256-gcm:secret".toByteArray()) + "@1.2.3.4:8388#SS" to "shadowsocks",
        "hysteria2://pw@example.com:443?sni=example.com&insecure=1&obfs=salamander&obfs-password=op&mport=20000-30000#HY2" to "hysteria2",
        "wireguard://PRIV@5.6.7.8:51820?publickey=PUB&address=10.0.0.2%2F32&reserved=1%2C2%2C3&mtu=1280#WG" to "wireguard",
    )

    @Test fun eachSchemeGivesItsOutboundAndFormatsBack() {
        for ((link, type) in links) {
            val p = ClipboardParser.buildProfileFromUri(app, link, null)
            val config = JSONObject(p.configJson)
            val proxy = (config.optJSONArray("endpoints") ?: config.getJSONArray("outbounds")).getJSONObject(0)
            assertEquals(link, type, proxy.getString("type"))
            assertEquals(link, "proxy", proxy.getString("tag"))
            assertEquals("tun", config.getJSONArray("inbounds").getJSONObject(0).getString("type"))
            assertEquals(link, ProxyLinkFormatter.format(p))
        }
    }

    @Test fun aliasesAndPlainSsUserFormatInFullForm() {
        val ss = "ss://" + Base64.getUrlEncoder().withoutPadding().encodeToString("aes-256-gcm:secret".toByteArray()) + "@1.2.3.4:8388#SS"
        for ((alias, full) in mapOf(
            "hy2://pw@h.example:443?sni=h.example#A" to "hysteria2://pw@h.example:443?sni=h.example#A",
            "wg://K@1.2.3.4:51820?publickey=P&address=10.1.0.2%2F32#B" to "wireguard://K@1.2.3.4:51820?publickey=P&address=10.1.0.2%2F32#B",
            "ss://aes-256-gcm:secret@1.2.3.4:8388#SS" to ss,
        )) assertEquals(full, ProxyLinkFormatter.format(ClipboardParser.buildProfileFromUri(app, alias, null)))
    }

    @Test fun base64ListGivesItsProfiles() {
        val r = parse(b64(links.keys.take(3).joinToString("\n"))) as ParseResult.MultipleProfiles
        assertEquals(listOf("Reality NL", "WS", "VM"), r.profiles.map { it.name })
    }

    @Test fun singleLinkAndSingBoxJson() {
        assertEquals("Trojan", (parse(links.keys.elementAt(3)) as ParseResult.SingleProfile).profile.name)
        val json = """{"outbounds":[{"type":"trojan","tag":"my","server":"s.example","server_port":443,"password":"x"}]}"""
        val p = (parse(json) as ParseResult.SingleProfile).profile
        assertEquals("my", p.name)
        assertEquals("tun", JSONObject(p.configJson).getJSONArray("inbounds").getJSONObject(0).getString("type"))
        val xray = """{"remarks":"X","outbounds":[{"protocol":"vless","settings":{"vnext":[{"address":"x.example","port":443,""" +
            """"users":[{"id":"u-3"}]}]},"streamSettings":{"network":"ws","security":"tls","wsSettings":{"path":"/p"}}}]}"""
        assertEquals("vless://u-3@x.example:443?type=ws&security=tls&path=%2Fp#X", (parse(xray) as ParseResult.SingleProfile).profile.uri)
    }

    @Test fun emptyTextAndNoLinkGiveTheirMessages() {
        assertEquals(ParseResult.Error(AppStrings.get().getClipboardEmptyMessage()), parse("  \n"))
        assertEquals(ParseResult.Error(AppStrings.get().unknownImportError()), parse("hello world"))
    }
}
