package flare.client.app.singbox

import android.content.Context
import flare.client.app.data.SettingsManager
import flare.client.app.data.db.AppDatabase
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * The app's view of the sing-box core: whether it runs, and the configuration it is given. A profile's
 * configuration is turned into the running one by [prepareConfigWithChaining], which applies the
 * settings (chain, mux, TLS fragment, TUN, rule sets, split tunnelling) and the local Clash API.
 */
object SingBoxManager {

    /** Set by FlareVpnService while the core runs. */
    @Volatile
    var isRunning: Boolean = false

    /** Tag of the selected profile's proxy outbound in the last prepared configuration. */
    @Volatile
    var primaryProxyTag: String = "proxy"

    /** Bearer secret of the local Clash API, one per process. */
    val clashSecret: String = UUID.randomUUID().toString().replace("-", "")

    /** Address of the local Clash API that the health check asks. */
    @Volatile
    var clashController: String = "127.0.0.1:9092"

    /** Directory of downloaded rule sets: `<name>.srs` (binary) or `<name>.json` (source). */
    fun ruleSetDir(context: Context): File = File(context.filesDir, "rules")

    private val NON_PROXY = setOf("direct", "block", "dns", "selector", "urltest")
    private val MUX_TYPES = setOf("vless", "vmess", "trojan", "shadowsocks")

    suspend fun prepareConfigWithChaining(context: Context, json: String, settings: SettingsManager): String =
        withContext(Dispatchers.IO) {
            val root = try {
                JSONObject(json)
            } catch (e: Exception) {
                // Not JSON: passed on as it is, the core rejects it.
                return@withContext json
            }
            val outbounds = root.optJSONArray("outbounds") ?: JSONArray().also { root.put("outbounds", it) }
            val primary = firstProxy(outbounds)
            if (primary != null) {
                if (primary.optString("tag").isEmpty()) primary.put("tag", "proxy")
                primaryProxyTag = primary.getString("tag")
            }
            val proxies = mutableListOf<JSONObject>()
            primary?.let { proxies += it }

            // Chained profiles: the selected proxy dials through chain[0], chain[0] through chain[1]...
            val ids = settings.chainedProfileIdsString.split(",").mapNotNull { it.trim().toLongOrNull() }
            if (primary != null && ids.isNotEmpty()) {
                val byId = AppDatabase.getInstance(context).profileDao().getProfilesByIds(ids).associateBy { it.id }
                var previous: JSONObject = primary
                ids.forEachIndexed { index, id ->
                    val profile = byId[id] ?: return@forEachIndexed
                    val hop = try {
                        firstProxy(JSONObject(profile.configJson).optJSONArray("outbounds") ?: JSONArray())
                    } catch (e: Exception) {
                        null
                    } ?: return@forEachIndexed
                    hop.remove("detour")
                    hop.put("tag", "chain-${index + 1}-${id}")
                    outbounds.put(hop)
                    previous.put("detour", hop.getString("tag"))
                    previous = hop
                    proxies += hop
                }
            }

            for (proxy in proxies) {
                val type = proxy.optString("type")
                if (settings.isMuxEnabled && type in MUX_TYPES) {
                    proxy.put(
                        "multiplex",
                        JSONObject()
                            .put("enabled", true)
                            .put("protocol", settings.muxProtocol)
                            .put("padding", settings.isMuxPadding),
                    )
                }
                if ((type == "vless" || type == "vmess") && !proxy.has("packet_encoding") && settings.packetType != "none") {
                    proxy.put("packet_encoding", settings.packetType)
                }
                val tls = proxy.optJSONObject("tls")
                if (settings.isFragmentationEnabled && tls != null && tls.optBoolean("enabled", false)) {
                    tls.put("fragment", true)
                }
            }
            if (!hasTag(outbounds, "direct")) outbounds.put(JSONObject().put("type", "direct").put("tag", "direct"))

            // The TUN inbound: one is added when the profile has none.
            val inbounds = root.optJSONArray("inbounds") ?: JSONArray().also { root.put("inbounds", it) }
            var tun: JSONObject? = null
            for (i in 0 until inbounds.length()) {
                val inbound = inbounds.optJSONObject(i)
                if (inbound?.optString("type") == "tun") tun = inbound
            }
            if (tun == null) {
                tun = JSONObject()
                    .put("type", "tun")
                    .put("tag", "tun-in")
                    .put("address", JSONArray().put("172.19.0.1/30"))
                    .put("auto_route", true)
                inbounds.put(tun)
            }
            tun.put("mtu", settings.mtu.toIntOrNull() ?: 1500)
            tun.put("stack", settings.tunStack)

            val route = root.optJSONObject("route") ?: JSONObject().also { root.put("route", it) }
            val rules = route.optJSONArray("rules") ?: JSONArray().also { route.put("rules", it) }
            if (!route.has("final") && primary != null) route.put("final", primaryProxyTag)
            route.put("auto_detect_interface", true)

            // Rule sets downloaded on the routing screen: ads are rejected, the others go through the proxy.
            val ruleFiles = ruleSetDir(context).listFiles()?.filter { it.name.endsWith(".srs") || it.name.endsWith(".json") }
                ?.sortedBy { it.name }.orEmpty()
            if (ruleFiles.isNotEmpty()) {
                val ruleSets = route.optJSONArray("rule_set") ?: JSONArray().also { route.put("rule_set", it) }
                for (file in ruleFiles) {
                    val name = file.name.substringBeforeLast('.')
                    val tag = "rules-$name"
                    ruleSets.put(
                        JSONObject().put("type", "local").put("tag", tag)
                            .put("format", if (file.name.endsWith(".srs")) "binary" else "source")
                            .put("path", file.absolutePath),
                    )
                    val rule = JSONObject().put("rule_set", tag)
                    if (name == "ads") rule.put("action", "reject") else if (primary != null) rule.put("outbound", primaryProxyTag) else continue
                    rules.put(rule)
                }
            }

            // Split tunnelling: apps in the TUN inbound (the service applies them to VpnService.Builder
            // too), sites as a route rule.
            if (settings.isSplitTunnelingEnabled) {
                val apps = settings.splitTunnelingApps
                if (apps.isNotEmpty()) {
                    val key = if (settings.splitTunnelingModeApps == "whitelist") "include_package" else "exclude_package"
                    tun.put(key, JSONArray(apps.sorted()))
                }
                val sites = settings.splitTunnelingSites.map { it.trim() }.filter { it.isNotEmpty() }
                if (sites.isNotEmpty()) {
                    val whitelist = settings.splitTunnelingModeSites == "whitelist"
                    rules.put(
                        JSONObject().put("domain_suffix", JSONArray(sites))
                            .put("outbound", if (whitelist) primaryProxyTag else "direct"),
                    )
                    if (whitelist) route.put("final", "direct")
                }
            }

            val log = root.optJSONObject("log") ?: JSONObject().also { root.put("log", it) }
            log.put("level", settings.coreLogLevel)
            // The core writes its log where the journal and the logs dialog read it.
            log.put("output", File(context.filesDir, "core.log").absolutePath).put("timestamp", true)

            val experimental = root.optJSONObject("experimental") ?: JSONObject().also { root.put("experimental", it) }
            experimental.put("clash_api", JSONObject().put("external_controller", clashController).put("secret", clashSecret))

            root.toString().replace("\\/", "/")
        }

    /** The first outbound that is a proxy (not direct, block, dns or a group), or null. */
    private fun firstProxy(outbounds: JSONArray): JSONObject? {
        for (i in 0 until outbounds.length()) {
            val outbound = outbounds.optJSONObject(i) ?: continue
            if (outbound.optString("type") !in NON_PROXY) return outbound
        }
        return null
    }

    private fun hasTag(outbounds: JSONArray, tag: String): Boolean =
        (0 until outbounds.length()).any { outbounds.optJSONObject(it)?.optString("tag") == tag }
}
