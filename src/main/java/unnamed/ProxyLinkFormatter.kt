package unnamed

import flare.client.app.data.model.ProfileEntity
import flare.client.app.data.parser.ProxyLink
import org.json.JSONObject

/** A profile back to its share link (vless://, vmess://, trojan://, ss://, hysteria2://, wireguard://). */
object ProxyLinkFormatter {

    /**
     * The link of the profile's proxy outbound (tag "proxy", else the first that a link can hold),
     * named after the profile; the stored uri when the config holds none; null when neither.
     */
    @JvmStatic
    fun format(profile: ProfileEntity): String? {
        val fromConfig = try {
            val root = JSONObject(profile.configJson)
            val candidates = ArrayList<JSONObject>()
            // A config that is itself a single outbound (it has a "type") is tried along with the
            // outbounds and endpoints lists.
            if (root.has("type")) candidates.add(root)
            for (key in listOf("outbounds", "endpoints")) {
                root.optJSONArray(key)?.let { a -> (0 until a.length()).mapNotNullTo(candidates) { a.optJSONObject(it) } }
            }
            // The sort is stable: the "proxy"-tagged outbound comes first, and the rest keep
            // config order.
            val links = candidates.sortedByDescending { it.optString("tag") == "proxy" }
            links.firstNotNullOfOrNull { ProxyLink.fromOutbound(it, profile.name) }?.toUri()
        } catch (e: org.json.JSONException) {
            null
        }
        // If no outbound converts, the stored uri is used, but only when it contains "://".
        return fromConfig ?: profile.uri.takeIf { it.contains("://") }
    }
}
