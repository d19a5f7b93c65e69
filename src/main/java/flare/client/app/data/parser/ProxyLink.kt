/*
 * Converts between share-link text, ProxyLink values and sing-box outbound JSON. parse reads text,
 * with parseVmess for vmess base64 JSON and decodeBase64 for ss user parts; toUri writes text
 * back. toOutbound builds an outbound from the params, and fromOutbound reads an outbound back
 * into params. Both directions use the same param keys, so an outbound passed through fromOutbound
 * and toOutbound comes back with the same fields for the supported cases. Values are immutable;
 * the private helpers only read params.
 */
package flare.client.app.data.parser

import org.json.JSONArray
import org.json.JSONObject
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.Base64

/**
 * A share link split into its parts, the one form between link text and a sing-box outbound:
 * `scheme://user@host:port?params#name`. For ss [user] is "method:password"; for vmess the
 * fields of its base64 JSON are mapped onto the same params as vless (type, security, sni, ...).
 */
data class ProxyLink(
    val scheme: String,
    val user: String,
    val host: String,
    val port: Int,
    val params: Map<String, String>,
    val name: String,
) {
    /** The link text; params are written in map order, empty values left out. */
    fun toUri(): String {
        // An IPv6 host contains ':' and is put in brackets, e.g. "[2001:db8::1]:443", which parse
        // strips again.
        val hostPort = (if (host.contains(':')) "[$host]" else host) + ":" + port
        val fragment = if (name.isEmpty()) "" else "#" + enc(name)
        // A vmess link is standard padded base64 of its JSON. Only "tls" maps to the tls field, so
        // any other security is written as none.
        if (scheme == "vmess") {
            val p = params
            val json = JSONObject()
                .put("v", "2").put("ps", name).put("add", host).put("port", port.toString()).put("id", user)
                .put("aid", p["aid"] ?: "0").put("scy", p["scy"] ?: "auto").put("net", p["type"] ?: "tcp")
                .put("type", "none").put("host", p["host"] ?: "").put("path", p["path"] ?: "")
                .put("tls", if (p["security"] == "tls") "tls" else "").put("sni", p["sni"] ?: "")
                .put("alpn", p["alpn"] ?: "").put("fp", p["fp"] ?: "")
            return "vmess://" + Base64.getEncoder().encodeToString(json.toString().replace("\\/", "/").toByteArray())
        }
        // Params with empty values are left out; values are percent-encoded and keys written as
        // they are.
        val query = params.filterValues { it.isNotEmpty() }.entries.joinToString("&") { it.key + "=" + enc(it.value) }
        // For ss, "method:password" is written as URL-safe base64 without padding; parse decodes
        // it again because it has no ':'.
        val userPart = if (scheme == "ss") {
            Base64.getUrlEncoder().withoutPadding().encodeToString(user.toByteArray())
        } else {
            enc(user)
        }
        // The "?" is left out when no param has a value.
        return "$scheme://$userPart@$hostPort" + (if (query.isEmpty()) "" else "?$query") + fragment
    }

    /** The sing-box outbound (an endpoint for WireGuard), tagged "proxy". */
    fun toOutbound(): JSONObject {
        val p = params
        val o = JSONObject()
        when (scheme) {
            "vless" -> {
                // server() adds the "proxy" tag, server and port. flow is set only when given.
                o.put("type", "vless").server().put("uuid", user)
                p["flow"]?.takeIf { it.isNotEmpty() }?.let { o.put("flow", it) }
                // vless and vmess use TLS only when the security param asks for it; trojan uses
                // TLS unless the param says "none".
                tls(o, false); transport(o)
            }
            "vmess" -> {
                // An empty scy becomes "auto"; a missing or non-numeric aid becomes 0.
                o.put("type", "vmess").server().put("uuid", user).put("security", p["scy"]?.ifEmpty { null } ?: "auto")
                    .put("alter_id", p["aid"]?.toIntOrNull() ?: 0)
                tls(o, false); transport(o)
            }
            "trojan" -> {
                o.put("type", "trojan").server().put("password", user)
                tls(o, true); transport(o)
            }
            "ss" -> o.put("type", "shadowsocks").server()
                .put("method", user.substringBefore(':')).put("password", user.substringAfter(':'))
            "hysteria2" -> {
                o.put("type", "hysteria2").server().put("password", user)
                // Port ranges use '-' in links and ':' in sing-box: "20000-30000,40000" becomes
                // ["20000:30000","40000"].
                p["mport"]?.takeIf { it.isNotEmpty() }?.let { ports ->
                    o.put("server_ports", JSONArray(ports.split(',').map { it.trim().replace('-', ':') }))
                }
                p["obfs"]?.takeIf { it.isNotEmpty() }?.let {
                    o.put("obfs", JSONObject().put("type", it).put("password", p["obfs-password"] ?: ""))
                }
                // Hysteria2 always runs over TLS; the SNI falls back to the host.
                val t = JSONObject().put("enabled", true).put("server_name", p["sni"]?.ifEmpty { null } ?: host)
                if (p["insecure"] == "1" || p["insecure"] == "true") t.put("insecure", true)
                p["alpn"]?.takeIf { it.isNotEmpty() }?.let { t.put("alpn", JSONArray(it.split(','))) }
                o.put("tls", t)
            }
            "wireguard" -> {
                // WireGuard returns early with its own layout, so server() is not used and the tag
                // is set here. The user part holds the private key, and the address list defaults
                // to one entry when the param is empty.
                o.put("type", "wireguard").put("tag", "proxy")
                    .put("address", JSONArray((p["address"]?.ifEmpty { null } ?: "172.16.0.2/32").split(',').map { it.trim() }))
                    .put("private_key", user)
                val peer = JSONObject().put("address", host).put("port", port).put("public_key", p["publickey"] ?: "")
                p["presharedkey"]?.takeIf { it.isNotEmpty() }?.let { peer.put("pre_shared_key", it) }
                // The peer takes all IPv4 and IPv6 traffic.
                peer.put("allowed_ips", JSONArray(listOf("0.0.0.0/0", "::/0")))
                // "1,2,3" becomes [1,2,3]. A non-number throws NumberFormatException, an
                // IllegalArgumentException, which profilesFrom catches by dropping the line.
                p["reserved"]?.takeIf { it.isNotEmpty() }?.let { r ->
                    peer.put("reserved", JSONArray(r.split(',').map { it.trim().toInt() }))
                }
                o.put("peers", JSONArray().put(peer))
                p["mtu"]?.toIntOrNull()?.let { o.put("mtu", it) }
                return o
            }
            else -> throw IllegalArgumentException("unknown scheme $scheme")
        }
        return o
    }

    private fun JSONObject.server(): JSONObject = put("tag", "proxy").put("server", host).put("server_port", port)

    private fun tls(o: JSONObject, defaultOn: Boolean) {
        // An empty security param counts as missing. "none" leaves out the tls key altogether.
        val security = params["security"]?.ifEmpty { null } ?: if (defaultOn) "tls" else "none"
        if (security == "none") return
        val t = JSONObject().put("enabled", true).put("server_name", params["sni"]?.ifEmpty { null } ?: host)
        val insecure = params["allowInsecure"]
        if (insecure == "1" || insecure == "true") t.put("insecure", true)
        params["alpn"]?.takeIf { it.isNotEmpty() }?.let { t.put("alpn", JSONArray(it.split(','))) }
        // A fingerprint turns on uTLS with that fingerprint.
        params["fp"]?.takeIf { it.isNotEmpty() }?.let {
            t.put("utls", JSONObject().put("enabled", true).put("fingerprint", it))
        }
        // REALITY adds its public key and short id to the TLS block, empty when the params lack
        // them.
        if (security == "reality") {
            t.put("reality", JSONObject().put("enabled", true).put("public_key", params["pbk"] ?: "")
                .put("short_id", params["sid"] ?: ""))
        }
        o.put("tls", t)
    }

    private fun transport(o: JSONObject) {
        val path = params["path"]?.ifEmpty { null }
        val h = params["host"]?.ifEmpty { null }
        // "h2" maps to sing-box's http transport. For http the host param is split into an array
        // on commas, for ws it goes into a Host header, and for httpupgrade it stays one string.
        val t = when (params["type"]) {
            "ws" -> JSONObject().put("type", "ws").also { t ->
                path?.let { t.put("path", it) }
                h?.let { t.put("headers", JSONObject().put("Host", it)) }
            }
            "grpc" -> JSONObject().put("type", "grpc").put("service_name", params["serviceName"] ?: "")
            "http", "h2" -> JSONObject().put("type", "http").also { t ->
                path?.let { t.put("path", it) }
                h?.let { t.put("host", JSONArray(it.split(','))) }
            }
            "httpupgrade" -> JSONObject().put("type", "httpupgrade").also { t ->
                path?.let { t.put("path", it) }
                h?.let { t.put("host", it) }
            }
            else -> return
        }
        o.put("transport", t)
    }

    companion object {
        /** Link schemes read here; the aliases hy2, wg and shadowsocks are written as the first name. */
        private val SCHEMES = mapOf(
            "vless" to "vless", "vmess" to "vmess", "trojan" to "trojan", "ss" to "ss", "shadowsocks" to "ss",
            "hysteria2" to "hysteria2", "hy2" to "hysteria2", "wireguard" to "wireguard", "wg" to "wireguard",
        )

        /**
         * URLEncoder does form encoding and writes spaces as '+'. A literal '+' is already "%2B",
         * so the replace changes only spaces.
         */
        fun enc(s: String): String = URLEncoder.encode(s, "UTF-8").replace("+", "%20")

        fun dec(s: String): String = try {
            // '+' is escaped first so it decodes to '+' and not to a space, which keeps base64
            // passwords whole. A malformed % escape returns the input as it is.
            URLDecoder.decode(s.replace("+", "%2B"), "UTF-8")
        } catch (e: IllegalArgumentException) {
            s
        }

        /** Standard or URL-safe base64, with or without padding and line breaks; null if it is not. */
        fun decodeBase64(s: String): String? = try {
            // Maps URL-safe '-' and '_' to '+' and '/', strips padding, then pads the length to a
            // multiple of 4: 6 characters get "==" and 8 get none. A length of 1 mod 4 throws and
            // gives null.
            val clean = s.filterNot { it.isWhitespace() }.replace('-', '+').replace('_', '/').trimEnd('=')
            String(Base64.getDecoder().decode(clean + "=".repeat((4 - clean.length % 4) % 4)))
        } catch (e: IllegalArgumentException) {
            null
        }

        /** The parts of a link of a known scheme, or null. */
        fun parse(text: String): ProxyLink? {
            val s = text.trim()
            val sep = s.indexOf("://")
            // sep is -1 without "://" and 0 with an empty scheme; both are rejected.
            if (sep <= 0) return null
            // The scheme is lowercased and its aliases mapped, so "HY2" reads as hysteria2.
            val scheme = SCHEMES[s.substring(0, sep).lowercase()] ?: return null
            var rest = s.substring(sep + 3)
            // A vmess link with no '@' is the base64 JSON form, and its fragment is dropped. A
            // vmess link in user@host form is read like vless.
            if (scheme == "vmess" && !rest.contains('@')) return parseVmess(rest.substringBefore('#'))
            // The name is everything after the first '#', percent-decoded.
            val name = if (rest.contains('#')) dec(rest.substringAfter('#')) else ""
            rest = rest.substringBefore('#')
            val params = LinkedHashMap<String, String>()
            if (rest.contains('?')) {
                rest.substringAfter('?').split('&').filter { it.isNotEmpty() }.forEach {
                    // A key without '=' gets ""; a repeated key keeps its last value. The
                    // LinkedHashMap keeps the link's order for toUri.
                    params[it.substringBefore('=')] = dec(it.substringAfter('=', ""))
                }
                rest = rest.substringBefore('?')
            }
            // Trailing slashes, as in "host:443/?type=ws", would otherwise end up in the port
            // text.
            rest = rest.trimEnd('/')
            // An ss link whose whole "method:password@host:port" part is base64 is decoded before
            // splitting.
            if (scheme == "ss" && !rest.contains('@')) rest = decodeBase64(rest) ?: return null
            // The last '@' is used, so an '@' inside the user part stays in the user.
            val at = rest.lastIndexOf('@')
            if (at < 0) return null
            var user = dec(rest.substring(0, at))
            val hostPort = rest.substring(at + 1)
            // An ss user without ':' is base64 of "method:password"; one with ':' is used as it
            // is.
            if (scheme == "ss" && !user.contains(':')) user = decodeBase64(user) ?: return null
            val host: String
            val portText: String
            // A bracketed IPv6 host ends at ']', and its port follows "]:". Otherwise the port
            // follows the last ':', and text with no ':' is all host with an empty port.
            if (hostPort.startsWith("[")) {
                host = hostPort.substring(1, hostPort.indexOf(']'))
                portText = hostPort.substringAfter("]:", "")
            } else {
                host = hostPort.substringBeforeLast(':')
                portText = hostPort.substringAfterLast(':', "")
            }
            // A missing or non-numeric port defaults to 51820 for WireGuard and 443 for the rest.
            val port = portText.toIntOrNull() ?: if (scheme == "wireguard") 51820 else 443
            if (host.isEmpty() || user.isEmpty()) return null
            return ProxyLink(scheme, user, host, port, params, name)
        }

        private fun parseVmess(body: String): ProxyLink? {
            val j = try {
                // The JSON must be base64; text that does not decode or does not parse gives null.
                JSONObject(decodeBase64(body) ?: return null)
            } catch (e: org.json.JSONException) {
                return null
            }
            val params = LinkedHashMap<String, String>()
            params["type"] = j.optString("net", "tcp")
            // Only tls="tls" turns on security; any other value becomes none.
            params["security"] = if (j.optString("tls") == "tls") "tls" else "none"
            // Missing keys become ""; optString also turns numbers such as aid 0 into strings.
            for (k in listOf("sni", "fp", "alpn", "path", "host", "aid", "scy")) params[k] = j.optString(k)
            val host = j.optString("add")
            if (host.isEmpty()) return null
            // optString turns a numeric port into text, so both "port":443 and "port":"443" read
            // as 443.
            return ProxyLink("vmess", j.optString("id"), host, j.optString("port").toIntOrNull() ?: 443, params, j.optString("ps"))
        }

        /** The link of a sing-box outbound or WireGuard endpoint, or null for a type no link holds. */
        fun fromOutbound(o: JSONObject, name: String): ProxyLink? {
            val type = o.optString("type")
            val p = LinkedHashMap<String, String>()
            // A tls block counts only when enabled is true.
            val tls = o.optJSONObject("tls")?.takeIf { it.optBoolean("enabled") }
            fun alpn(t: JSONObject?) = t?.optJSONArray("alpn")?.let { a -> (0 until a.length()).joinToString(",") { a.getString(it) } } ?: ""
            when (type) {
                "vless", "vmess", "trojan" -> {
                    val tr = o.optJSONObject("transport")
                    p["type"] = tr?.optString("type")?.ifEmpty { null } ?: "tcp"
                    val reality = tls?.optJSONObject("reality")?.takeIf { it.optBoolean("enabled") }
                    // REALITY is set only when its own block is enabled, and it takes precedence
                    // over plain tls.
                    p["security"] = if (reality != null) "reality" else if (tls != null) "tls" else "none"
                    p["sni"] = tls?.optString("server_name") ?: ""
                    p["fp"] = tls?.optJSONObject("utls")?.optString("fingerprint") ?: ""
                    p["pbk"] = reality?.optString("public_key") ?: ""
                    p["sid"] = reality?.optString("short_id") ?: ""
                    p["alpn"] = alpn(tls)
                    p["allowInsecure"] = if (tls?.optBoolean("insecure") == true) "1" else ""
                    if (type == "vless") p["flow"] = o.optString("flow")
                    p["path"] = tr?.optString("path") ?: ""
                    // The host is read from the ws Host header, else from http's host array joined
                    // with commas, else from httpupgrade's host string, matching what toOutbound
                    // writes.
                    p["host"] = tr?.optJSONObject("headers")?.optString("Host")
                        ?: tr?.optJSONArray("host")?.let { a -> (0 until a.length()).joinToString(",") { a.getString(it) } }
                        ?: tr?.optString("host") ?: ""
                    p["serviceName"] = tr?.optString("service_name") ?: ""
                    if (type == "vmess") {
                        p["aid"] = o.optInt("alter_id", 0).toString()
                        p["scy"] = o.optString("security", "auto")
                    }
                    val user = if (type == "trojan") o.optString("password") else o.optString("uuid")
                    // A missing server_port reads as 0.
                    return ProxyLink(type, user, o.optString("server"), o.optInt("server_port"), p, name)
                }
                "shadowsocks" -> return ProxyLink(
                    "ss", o.optString("method") + ":" + o.optString("password"),
                    o.optString("server"), o.optInt("server_port"), p, name,
                )
                "hysteria2" -> {
                    p["sni"] = tls?.optString("server_name") ?: ""
                    p["alpn"] = alpn(tls)
                    p["insecure"] = if (tls?.optBoolean("insecure") == true) "1" else ""
                    p["obfs"] = o.optJSONObject("obfs")?.optString("type") ?: ""
                    p["obfs-password"] = o.optJSONObject("obfs")?.optString("password") ?: ""
                    // Ranges go back from ':' to '-', the reverse of toOutbound.
                    p["mport"] = o.optJSONArray("server_ports")
                        ?.let { a -> (0 until a.length()).joinToString(",") { a.getString(it).replace(':', '-') } } ?: ""
                    return ProxyLink("hysteria2", o.optString("password"), o.optString("server"), o.optInt("server_port"), p, name)
                }
                "wireguard" -> {
                    // The first peer supplies address, port and keys; without peers, the top-level
                    // server, server_port, peer_public_key and local_address fields are read
                    // instead.
                    val peer = o.optJSONArray("peers")?.optJSONObject(0)
                    val host = peer?.optString("address") ?: o.optString("server")
                    val port = peer?.optInt("port") ?: o.optInt("server_port")
                    p["publickey"] = peer?.optString("public_key") ?: o.optString("peer_public_key")
                    p["presharedkey"] = peer?.optString("pre_shared_key") ?: o.optString("pre_shared_key")
                    val addr = o.optJSONArray("address") ?: o.optJSONArray("local_address")
                    p["address"] = addr?.let { a -> (0 until a.length()).joinToString(",") { a.getString(it) } } ?: ""
                    p["reserved"] = (peer?.optJSONArray("reserved") ?: o.optJSONArray("reserved"))
                        ?.let { a -> (0 until a.length()).joinToString(",") { a.getInt(it).toString() } } ?: ""
                    // mtu is kept only when the outbound has one, so toOutbound leaves it out
                    // otherwise.
                    p["mtu"] = if (o.has("mtu")) o.optInt("mtu").toString() else ""
                    // The private key travels as the user part, as toOutbound expects.
                    return ProxyLink("wireguard", o.optString("private_key"), host, port, p, name)
                }
                else -> return null
            }
        }
    }
}
