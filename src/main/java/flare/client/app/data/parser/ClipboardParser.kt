/*
 * Turns text into profiles. parse sends a single-line http or https URL to fetch and any other
 * text to profilesFrom. fetch does a GET through httpClient, reads the body with profilesFrom and
 * the response headers into a SubscriptionEntity. profilesFrom picks a route by the shape of the
 * text: JSON goes to jsonProfiles, lines of links go through ProxyLink.parse, and anything else is
 * base64-decoded and tried once more. Each profile gets its configJson from fullConfig, or from
 * the pasted config itself, and its uri from the link or from ProxyLink.fromOutbound.
 */
package flare.client.app.data.parser

import android.content.Context
import flare.client.app.data.model.ProfileEntity
import flare.client.app.data.model.SubscriptionEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject
import unnamed.AppStrings
import java.io.IOException
import java.io.InterruptedIOException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Turns pasted text, a file's text or a subscription URL into profiles. Links (vless, vmess,
 * trojan, ss, hysteria2/hy2, wireguard/wg), base64 lists of links, sing-box and xray JSON
 * configurations are read; each profile's configJson is a whole sing-box config (a tun inbound,
 * the proxy outbound tagged "proxy", direct, route) that the VPN start patches and runs.
 */
object ClipboardParser {

    /**
     * The outcomes of parse. Profiles built here all carry subscriptionId null, including those of
     * a Subscription result; Error holds a message ready to show.
     */
    sealed class ParseResult {
        data class SingleProfile(val profile: ProfileEntity) : ParseResult()
        data class MultipleProfiles(val profiles: List<ProfileEntity>) : ParseResult()
        data class Subscription(val subscription: SubscriptionEntity, val profiles: List<ProfileEntity>) : ParseResult()
        data class Error(val message: String) : ParseResult()
    }

    /** Sent when the User-Agent setting is empty. */
    const val DEFAULT_USER_AGENT = "FlareClient/1.0"

    /** Outbound types of sing-box that carry traffic to a server. */
    private val PROXY_TYPES = setOf(
        "vless", "vmess", "trojan", "shadowsocks", "hysteria", "hysteria2", "tuic", "wireguard",
        "shadowtls", "socks", "http", "ssh", "anytls",
    )

    /** The client subscription requests go through; replaceable (tests use short timeouts). */
    @JvmStatic
    var httpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .build()

    /**
     * [text] is a subscription URL (fetched, with [userAgent], [hwid] and the device headers),
     * one or more links, base64 of links, or a JSON configuration. [old] is the stored
     * subscription a refresh fetches again: its name (without a title header), interval and pin
     * are kept.
     */
    suspend fun parse(
        context: Context,
        text: String,
        hwid: String?,
        deviceModel: String?,
        osVersion: String?,
        userAgent: String?,
        old: SubscriptionEntity? = null,
    ): ParseResult {
        // Whitespace-only text counts as empty and gives the clipboard-empty message.
        val t = text.trim()
        if (t.isEmpty()) return ParseResult.Error(AppStrings.get().getClipboardEmptyMessage())
        if (!t.contains('\n') && t.toHttpUrlOrNull() != null) {
            return fetch(t, userAgent, hwid, deviceModel, osVersion, old)
        }
        val profiles = profilesFrom(t)
        // The number of profiles picks the result: none is an error, one a SingleProfile, more a
        // MultipleProfiles.
        return when (profiles.size) {
            0 -> ParseResult.Error(AppStrings.get().unknownImportError())
            1 -> ParseResult.SingleProfile(profiles[0])
            else -> ParseResult.MultipleProfiles(profiles)
        }
    }

    /** The profile of one link; throws IllegalArgumentException when it is no link of a known scheme. */
    fun buildProfileFromUri(context: Context, uri: String, subscriptionId: Long?): ProfileEntity {
        // ProxyLink.parse returns null for an unknown scheme or a link missing host or user. A
        // link without a name is named "host:port", e.g. "example.com:443".
        val link = ProxyLink.parse(uri) ?: throw IllegalArgumentException("Not a proxy link")
        return profile(link.toOutbound(), link.name.ifEmpty { "${link.host}:${link.port}" }, uri.trim(), subscriptionId)
    }

    /** [uri] null: the link formatted from [outbound] ("" for a type no link holds). */
    private fun profile(outbound: JSONObject, name: String, uri: String?, subscriptionId: Long?) = ProfileEntity(
        name = name,
        uri = uri ?: ProxyLink.fromOutbound(outbound, name)?.toUri() ?: "",
        configJson = fullConfig(outbound),
        serverDescription = ProxyLink.fromOutbound(outbound, name)?.let { "${it.host}:${it.port}" },
        subscriptionId = subscriptionId,
        protocol = outbound.optString("type"),
    )

    /** A sing-box config around [proxy]: tun inbound, proxy (WireGuard as an endpoint) and direct, route. */
    fun fullConfig(proxy: JSONObject): String {
        // WireGuard goes under "endpoints" instead of "outbounds", so the proxy sits in exactly
        // one of the two arrays; the route's final "proxy" finds it by its tag either way.
        val endpoint = proxy.optString("type") == "wireguard"
        val root = JSONObject()
            .put("log", JSONObject().put("level", "warn"))
            .put("dns", JSONObject().put("servers", JSONArray()
                .put(JSONObject().put("tag", "dns-remote").put("type", "https").put("server", "1.1.1.1").put("detour", "proxy"))
                .put(JSONObject().put("tag", "dns-local").put("type", "local"))).put("final", "dns-remote"))
            .put("inbounds", JSONArray().put(tunInbound()))
        if (endpoint) root.put("endpoints", JSONArray().put(proxy))
        val outbounds = JSONArray()
        if (!endpoint) outbounds.put(proxy)
        root.put("outbounds", outbounds.put(JSONObject().put("type", "direct").put("tag", "direct")))
        // Rules run in order: sniff first, then DNS queries are hijacked, then private IPs go
        // direct; all other traffic falls to "proxy". Remote DNS detours through the proxy, while
        // domains in outbounds resolve with dns-local.
        root.put("route", JSONObject()
            .put("rules", JSONArray()
                .put(JSONObject().put("action", "sniff"))
                .put(JSONObject().put("protocol", "dns").put("action", "hijack-dns"))
                .put(JSONObject().put("ip_is_private", true).put("outbound", "direct")))
            .put("final", "proxy").put("auto_detect_interface", true).put("default_domain_resolver", "dns-local"))
        // org.json writes "/" as "\/"; the replace turns these back into plain slashes so paths
        // and URLs read as written.
        return root.toString().replace("\\/", "/")
    }

    /**
     * Used both by fullConfig and by the single-server path of jsonProfiles, which adds it only to
     * configs with no tun inbound.
     */
    private fun tunInbound() = JSONObject().put("type", "tun").put("tag", "tun-in")
        .put("address", JSONArray().put("172.19.0.1/30").put("fdfe:dcba:9876::1/126"))
        .put("mtu", 1500).put("auto_route", true).put("strict_route", true).put("stack", "mixed")

    /** Profiles in [text]: JSON, lines of links, or base64 of either; unreadable lines are skipped. */
    fun profilesFrom(text: String): List<ProfileEntity> {
        val t = text.trim()
        if (t.startsWith("{") || t.startsWith("[")) {
            return try {
                // Each element of a top-level array is read on its own and the profiles are
                // concatenated; an element that is not an object throws JSONException, which
                // empties the whole result.
                if (t.startsWith("[")) JSONArray(t).let { a -> (0 until a.length()).flatMap { jsonProfiles(a.getJSONObject(it)) } }
                else jsonProfiles(JSONObject(t))
            } catch (e: org.json.JSONException) {
                // Malformed JSON gives no profiles, which parse and fetch report as an unknown
                // import error.
                emptyList()
            }
        }
        if (t.contains("://")) {
            return t.lines().mapNotNull { line ->
                ProxyLink.parse(line)?.let { runCatching { profile(it.toOutbound(), it.name.ifEmpty { "${it.host}:${it.port}" }, line.trim(), null) }.getOrNull() }
            }
        }
        // Base64 of plain text can decode without error, so the decoded text is retried only when
        // it looks like links or a JSON object. It then takes the JSON or link branch, so the
        // recursion goes one level deep at most.
        val decoded = ProxyLink.decodeBase64(t) ?: return emptyList()
        return if (decoded.contains("://") || decoded.trim().startsWith("{")) profilesFrom(decoded) else emptyList()
    }

    private fun jsonProfiles(o: JSONObject): List<ProfileEntity> {
        // A bare sing-box outbound. It is copied through toString before its tag is set to
        // "proxy", so the parsed object is left as it was; the name is its old tag, or else its
        // server.
        if (o.optString("type") in PROXY_TYPES && o.has("server")) {
            val tag = o.optString("tag")
            return listOf(profile(JSONObject(o.toString()).put("tag", "proxy"), tag.ifEmpty { o.optString("server") }, null, null))
        }
        val list = ArrayList<JSONObject>()
        // Proxies are gathered from both outbounds and endpoints; entries that are not objects are
        // skipped.
        for (key in listOf("outbounds", "endpoints")) {
            o.optJSONArray(key)?.let { a -> (0 until a.length()).mapNotNullTo(list) { a.optJSONObject(it) } }
        }
        // An entry with a "protocol" key marks an xray config. Only its first vless, vmess, trojan
        // or shadowsocks outbound becomes a profile, rebuilt through a link; with none of these
        // the config gives nothing.
        list.firstOrNull { it.has("protocol") }?.let {
            val link = xrayLink(list, o.optString("remarks")) ?: return emptyList()
            return listOf(profile(link.toOutbound(), link.name.ifEmpty { link.host }, link.toUri(), null))
        }
        val proxies = list.filter { it.optString("type") in PROXY_TYPES }
        // The config is changed in place, so the stored configJson keeps its own DNS, routes and
        // tags.
        if (proxies.size == 1) {
            // One server: the configuration is kept whole, with a tun inbound added if it has none.
            val p = proxies[0]
            // Creates the inbounds array when it is missing, and adds the tun inbound only when no
            // inbound already has type "tun".
            val inbounds = o.optJSONArray("inbounds") ?: JSONArray().also { o.put("inbounds", it) }
            if ((0 until inbounds.length()).none { inbounds.optJSONObject(it)?.optString("type") == "tun" }) inbounds.put(tunInbound())
            val name = o.optString("remarks").ifEmpty { p.optString("tag").ifEmpty { p.optString("server") } }
            return listOf(ProfileEntity(
                name = name, uri = ProxyLink.fromOutbound(p, name)?.toUri() ?: "",
                configJson = o.toString().replace("\\/", "/"), serverDescription = p.optString("server"),
                protocol = p.optString("type"),
            ))
        }
        // With several proxies each gets its own generated config, and any routing of the source
        // config is dropped; with none the result is empty.
        return proxies.map { p ->
            profile(JSONObject(p.toString()).put("tag", "proxy"), p.optString("tag").ifEmpty { p.optString("server") }, null, null)
        }
    }

    /** The link of an xray configuration's first proxy outbound (vless, vmess, trojan, shadowsocks). */
    private fun xrayLink(outbounds: List<JSONObject>, remarks: String): ProxyLink? {
        // Only the first outbound of the four protocols is read. The server is the first vnext
        // entry (vless, vmess), else the first servers entry (trojan, shadowsocks), else settings
        // itself.
        val ob = outbounds.firstOrNull { it.optString("protocol") in setOf("vless", "vmess", "trojan", "shadowsocks") } ?: return null
        val protocol = ob.optString("protocol")
        val settings = ob.optJSONObject("settings") ?: JSONObject()
        val server = settings.optJSONArray("vnext")?.optJSONObject(0) ?: settings.optJSONArray("servers")?.optJSONObject(0)
            ?: settings
        val user = server.optJSONArray("users")?.optJSONObject(0) ?: JSONObject()
        val stream = ob.optJSONObject("streamSettings") ?: JSONObject()
        val p = LinkedHashMap<String, String>()
        // A missing network or security falls back to "tcp" and "none", the same values ProxyLink
        // reads as plain TCP without TLS.
        val net = stream.optString("network", "tcp")
        p["type"] = net
        val security = stream.optString("security", "none")
        p["security"] = security
        // REALITY keeps its keys under realitySettings and TLS under tlsSettings; the same field
        // names are read from whichever one is used.
        val tls = stream.optJSONObject(if (security == "reality") "realitySettings" else "tlsSettings") ?: JSONObject()
        p["sni"] = tls.optString("serverName")
        p["fp"] = tls.optString("fingerprint")
        p["pbk"] = tls.optString("publicKey")
        p["sid"] = tls.optString("shortId")
        // The alpn array becomes a comma list, e.g. ["h2","http/1.1"] gives "h2,http/1.1", which
        // toOutbound splits again.
        p["alpn"] = tls.optJSONArray("alpn")?.let { a -> (0 until a.length()).joinToString(",") { a.getString(it) } } ?: ""
        // Empty values are dropped by toUri and ignored by toOutbound, so only "1" turns insecure
        // on.
        p["allowInsecure"] = if (tls.optBoolean("allowInsecure")) "1" else ""
        p["flow"] = user.optString("flow")
        // Transport settings are keyed by network name: "ws" reads wsSettings and "grpc" reads
        // grpcSettings.
        val ts = stream.optJSONObject(net + "Settings") ?: JSONObject()
        p["path"] = ts.optString("path")
        // A Host header wins over a host field; ifEmpty makes an empty header fall through to the
        // field.
        p["host"] = ts.optJSONObject("headers")?.optString("Host")?.ifEmpty { null } ?: ts.optString("host")
        p["serviceName"] = ts.optString("serviceName")
        // The secret takes the form ProxyLink expects in its user part: a trojan password,
        // "method:password" for shadowsocks, and otherwise the user id.
        val secret = when (protocol) {
            "trojan" -> server.optString("password")
            "shadowsocks" -> server.optString("method") + ":" + server.optString("password")
            else -> user.optString("id")
        }
        if (protocol == "vmess") {
            p["aid"] = user.optInt("alterId", 0).toString()
            p["scy"] = user.optString("security", "auto")
        }
        val scheme = if (protocol == "shadowsocks") "ss" else protocol
        // The port defaults to 443 and the name to the outbound tag when remarks are empty.
        return ProxyLink(scheme, secret, server.optString("address"), server.optInt("port", 443), p, remarks.ifEmpty { ob.optString("tag") })
    }

    /**
     * Bridges OkHttp's callback into a coroutine. Cancelling the coroutine cancels the call, and a
     * response that arrives after cancellation is closed in the resume handler, so its connection
     * is released.
     */
    private suspend fun Call.await(): Response = suspendCancellableCoroutine { cont ->
        cont.invokeOnCancellation { cancel() }
        enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) = cont.resume(response) { _, r, _ -> r.close() }
            override fun onFailure(call: Call, e: IOException) = cont.resumeWithException(e)
        })
    }

    /**
     * Keeps only printable ASCII, because OkHttp rejects header values with other characters; a
     * model name with an em dash loses the dash.
     */
    private fun ascii(s: String) = s.filter { it in ' '..'~' }

    /**
     * GET [url] and read its body as profiles and its headers (subscription-userinfo, profile-title,
     * support-url, profile-web-page-url, profile-update-interval, announce) into the subscription.
     */
    private suspend fun fetch(
        url: String,
        userAgent: String?,
        hwid: String?,
        deviceModel: String?,
        osVersion: String?,
        old: SubscriptionEntity?,
    ): ParseResult {
        val strings = AppStrings.get()
        val httpUrl = url.toHttpUrlOrNull() ?: return ParseResult.Error(strings.unknownImportError())
        val request = Request.Builder().url(httpUrl)
            .header("User-Agent", ascii(userAgent ?: "").ifBlank { DEFAULT_USER_AGENT })
            .header("x-device-os", "Android")
        // The device headers are sent only when their value is not blank.
        if (!osVersion.isNullOrBlank()) request.header("x-ver-os", ascii(osVersion))
        if (!deviceModel.isNullOrBlank()) request.header("x-device-model", ascii(deviceModel))
        if (!hwid.isNullOrBlank()) request.header("x-hwid", ascii(hwid))
        val body: String
        val headers: okhttp3.Headers
        try {
            val response = httpClient.newCall(request.build()).await()
            // use closes the response on every path, including the early return on a non-2xx code;
            // the body is read on the IO dispatcher before it closes.
            response.use {
                if (!it.isSuccessful) return ParseResult.Error("${strings.refreshFailedText()}: HTTP ${it.code}")
                headers = it.headers
                body = withContext(Dispatchers.IO) { it.body.string() }
            }
        } catch (e: InterruptedIOException) {
            return ParseResult.Error("${strings.refreshFailedText()}: timeout")
        } catch (e: IOException) {
            return ParseResult.Error("${strings.refreshFailedText()}: ${e.message}")
        }
        val profiles = profilesFrom(body)
        // A body with no profiles gives an error and no subscription, so a refresh does not change
        // the stored one.
        if (profiles.isEmpty()) return ParseResult.Error(strings.unknownImportError())
        // "upload=100; download=2048; total=4096" gives the keys upload, download and total.
        // Values go through Double, so "1.5E3" becomes 1500; an unreadable value becomes 0, and a
        // missing header gives an empty map.
        val info = (headers["subscription-userinfo"] ?: "").split(';').associate {
            it.substringBefore('=').trim().lowercase() to (it.substringAfter('=', "").trim().toDoubleOrNull()?.toLong() ?: 0L)
        }
        // A "base64:" prefix marks encoded text; if decoding fails the raw header is kept, and
        // blank text becomes null.
        fun text(name: String) = headers[name]?.trim()?.let {
            if (it.startsWith("base64:")) ProxyLink.decodeBase64(it.substring(7)) ?: it else it
        }?.takeIf { it.isNotEmpty() }
        // The name comes from profile-title, else from the content-disposition filename, else from
        // the old name, else from the URL host.
        val title = text("profile-title")
            ?: headers["content-disposition"]?.substringAfter("filename=", "")?.trim('"', ' ')?.takeIf { it.isNotEmpty() }
        // The header counts hours and the entity stores seconds: "12" becomes 43200. A missing or
        // non-numeric header keeps the old interval, or 0.
        val hours = headers["profile-update-interval"]?.trim()?.toLongOrNull()
        // Reusing old's id makes a refresh replace the same row; a new subscription gets 0, which
        // Room autogenerates.
        val subscription = SubscriptionEntity(
            id = old?.id ?: 0L,
            name = title ?: old?.name ?: httpUrl.host,
            url = url,
            upload = info["upload"] ?: 0L,
            download = info["download"] ?: 0L,
            total = info["total"] ?: 0L,
            expire = info["expire"] ?: 0L,
            description = text("announce") ?: "",
            supportUrl = text("support-url") ?: "",
            webPageUrl = text("profile-web-page-url") ?: "",
            updateInterval = hours?.let { it * 3600L } ?: old?.updateInterval ?: 0L,
            lastUpdated = System.currentTimeMillis(),
            pinned = old?.pinned ?: 0L,
        )
        return ParseResult.Subscription(subscription, profiles)
    }
}
