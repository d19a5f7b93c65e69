/*
 * Turns a chosen protocol and the wizard's server settings into a Plan: an ordered list of shell
 * steps and the client link for the same server. plan picks one of four builders. Each builder
 * makes its own secrets with the shared SecureRandom and writes them both into a sing-box inbound
 * or endpoint as JSON and into the link. It then hands the JSON to serverSteps, which adds the
 * shared log and direct-outbound sections and wraps the install, write, check, firewall and start
 * commands around any protocol-specific steps. The secrets exist only in the returned Plan, so the
 * steps and the link must come from the same plan call.
 */
package flare.client.app.ui

import android.util.Base64
import org.bouncycastle.crypto.params.X25519PrivateKeyParameters
import org.json.JSONArray
import org.json.JSONObject
import unnamed.VpnProtocol
import unnamed.VpnServerConfig
import java.net.URLEncoder
import java.security.SecureRandom
import java.util.UUID

/**
 * The one place that knows how the wizard sets up a server: the shell commands run over SSH for
 * each protocol (a sing-box server under systemd, as root), and the client link that matches
 * what they set up. Keys and passwords are made here, so no command's output has to be read.
 */
object ServerSetupCommands {

    /** One remote command and the status line shown while it runs. */
    class Step(val status: String, val command: String)

    /**
     * The commands to run, in order, and the client link of the server they set up; the profile is
     * made from the link by ClipboardParser, like any imported link.
     */
    class Plan(val steps: List<Step>, val link: String)

    /**
     * The certificate, config-writing and check steps all build their paths from these two
     * constants, so they always point at the same files.
     */
    private const val CONFIG_DIR = "/etc/sing-box"
    private const val CONFIG_FILE = "$CONFIG_DIR/config.json"
    /**
     * One SecureRandom shared by every key, password, short id and token made here.
     */
    private val random = SecureRandom()

    fun plan(protocol: VpnProtocol, config: VpnServerConfig, profileName: String): Plan {
        // A blank profile name is replaced by the host, so the link's # fragment carries the host
        // rather than nothing.
        val name = profileName.ifBlank { config.host }
        return when (protocol) {
            VpnProtocol.XRAY -> vlessReality(config, name)
            VpnProtocol.HYSTERIA2 -> hysteria2(config, name)
            VpnProtocol.SHADOWSOCKS -> shadowsocks(config, name)
            VpnProtocol.WIREGUARD -> wireguard(config, name)
        }
    }

    private fun vlessReality(c: VpnServerConfig, name: String): Plan {
        val uuid = UUID.randomUUID().toString()
        // Reality keys use URL-safe Base64 without padding, so a 32-byte X25519 key becomes 43
        // characters. The private key goes into the server JSON and the public key into the link
        // as pbk.
        val (privateKey, publicKey) = x25519(Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        // hex(8) draws 4 random bytes and prints them as 8 hex digits. The same value is the
        // server's only short_id and the link's sid, so the two always match.
        val shortId = hex(8)
        // An absent SNI becomes an empty string in both the handshake target and the link. The
        // wizard only gets here once the SNI passes its host-name check.
        val sni = c.sni.orEmpty()
        // The handshake target is the SNI on port 443, and the single user's flow is the same flow
        // the link below asks for.
        val inbound = JSONObject()
            .put("type", "vless").put("tag", "vless-in").put("listen", "::").put("listen_port", c.vpnPort)
            .put("users", JSONArray().put(JSONObject().put("uuid", uuid).put("flow", "xtls-rprx-vision")))
            .put("tls", JSONObject().put("enabled", true).put("server_name", sni)
                .put("reality", JSONObject().put("enabled", true)
                    .put("handshake", JSONObject().put("server", sni).put("server_port", 443))
                    .put("private_key", privateKey).put("short_id", JSONArray().put(shortId))))
        // hostPart brackets IPv6 hosts and enc escapes the SNI, key and name, so spaces or a '#'
        // can't break the link's query or fragment.
        val link = "vless://$uuid@${hostPart(c.host)}:${c.vpnPort}?encryption=none&flow=xtls-rprx-vision" +
            "&security=reality&sni=${enc(sni)}&fp=chrome&pbk=${enc(publicKey)}&sid=$shortId&type=tcp#${enc(name)}"
        return Plan(serverSteps(c, JSONObject().put("inbounds", JSONArray().put(inbound)), tcp = true), link)
    }

    private fun hysteria2(c: VpnServerConfig, name: String): Plan {
        // token(16) turns 16 random bytes into 22 URL-safe characters without padding.
        val password = token(16)
        // A blank or absent SNI falls back to a fixed name. It only ends up as the server_name and
        // the certificate's CN, because the certificate is self-signed.
        val sni = c.sni?.takeIf { it.isNotBlank() } ?: "bing.com"
        val inbound = JSONObject()
            .put("type", "hysteria2").put("tag", "hy2-in").put("listen", "::").put("listen_port", c.vpnPort)
            .put("users", JSONArray().put(JSONObject().put("password", password)))
            .put("tls", JSONObject().put("enabled", true).put("server_name", sni)
                .put("certificate_path", "$CONFIG_DIR/cert.pem").put("key_path", "$CONFIG_DIR/key.pem"))
        if (c.obfsPassword.isNotEmpty()) {
            inbound.put("obfs", JSONObject().put("type", "salamander").put("password", c.obfsPassword))
        }
        // mport may arrive as from-to or from:to and is normalised to the dash form for the link.
        // For example, 20000:30000 gives mport=20000-30000 in the link, while iptables below gets
        // --dport 20000:30000.
        val hopping = c.mport?.takeIf { it.isNotBlank() }?.replace(':', '-')
        // The certificate step is passed in as a before step, so it runs after sing-box is
        // installed but before the config that names cert.pem and key.pem is checked. The CN is
        // wrapped by quote so the shell sees it as one word.
        val extra = mutableListOf(Step("Making a TLS certificate",
            "mkdir -p $CONFIG_DIR && openssl req -x509 -nodes -newkey ec -pkeyopt ec_paramgen_curve:prime256v1 " +
                "-keyout $CONFIG_DIR/key.pem -out $CONFIG_DIR/cert.pem -subj ${quote("/CN=$sni")} -days 3650"))
        if (hopping != null) {
            val range = hopping.replace('-', ':')
            // All incoming UDP on the range is redirected to the single listening port. The IPv6
            // rule is wrapped in || true, so a host without IPv6 NAT doesn't fail the step, while
            // an IPv4 failure still does.
            extra += Step("Opening the port hopping range",
                "iptables -t nat -A PREROUTING -p udp --dport $range -j REDIRECT --to-ports ${c.vpnPort} && " +
                    "(ip6tables -t nat -A PREROUTING -p udp --dport $range -j REDIRECT --to-ports ${c.vpnPort} || true)")
        }
        // insecure=1 is required because the server's certificate is the self-signed one made by
        // the step above.
        val query = StringBuilder("sni=${enc(sni)}&insecure=1")
        if (c.obfsPassword.isNotEmpty()) query.append("&obfs=salamander&obfs-password=${enc(c.obfsPassword)}")
        if (hopping != null) query.append("&mport=$hopping")
        val link = "hysteria2://${enc(password)}@${hostPart(c.host)}:${c.vpnPort}?$query#${enc(name)}"
        return Plan(serverSteps(c, JSONObject().put("inbounds", JSONArray().put(inbound)), tcp = false, before = extra), link)
    }

    private fun shadowsocks(c: VpnServerConfig, name: String): Plan {
        // This 2022 method takes a 16-byte key, so the password is exactly 16 random bytes in
        // standard Base64, which is 24 characters.
        val method = "2022-blake3-aes-128-gcm"
        val password = Base64.encodeToString(bytes(16), Base64.NO_WRAP)
        val inbound = JSONObject()
            .put("type", "shadowsocks").put("tag", "ss-in").put("listen", "::").put("listen_port", c.vpnPort)
            .put("method", method).put("password", password)
        // The link's user part is URL-safe, unpadded Base64 of method:password, while the server
        // keeps the password in its standard Base64 form.
        val userInfo = Base64.encodeToString("$method:$password".toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        val link = "ss://$userInfo@${hostPart(c.host)}:${c.vpnPort}#${enc(name)}"
        return Plan(serverSteps(c, JSONObject().put("inbounds", JSONArray().put(inbound)), tcp = true), link)
    }

    private fun wireguard(c: VpnServerConfig, name: String): Plan {
        // WireGuard keys use standard padded Base64, 44 characters for a 32-byte key, unlike the
        // Reality keys.
        val (serverPrivate, serverPublic) = x25519(Base64.NO_WRAP)
        // Each side receives the other's public key. The server's single peer is the client public
        // key, and the link carries the client private key and the server public key.
        val (clientPrivate, clientPublic) = x25519(Base64.NO_WRAP)
        // The server takes the .1 address of the /24 and allows exactly one peer, the /32 that the
        // link also assigns to the client. MTU 1408 is set on both sides.
        val endpoint = JSONObject()
            .put("type", "wireguard").put("tag", "wg-in").put("system", false).put("mtu", 1408)
            .put("address", JSONArray().put("10.66.66.1/24")).put("private_key", serverPrivate)
            .put("listen_port", c.vpnPort)
            .put("peers", JSONArray().put(JSONObject().put("public_key", clientPublic)
                .put("allowed_ips", JSONArray().put("10.66.66.2/32"))))
        val link = "wireguard://${enc(clientPrivate)}@${hostPart(c.host)}:${c.vpnPort}?publickey=${enc(serverPublic)}" +
            "&address=${enc("10.66.66.2/32")}&mtu=1408#${enc(name)}"
        return Plan(serverSteps(c, JSONObject().put("endpoints", JSONArray().put(endpoint)), tcp = false), link)
    }

    /** The commands every protocol shares: install, write the config, check it, open the port, start. */
    private fun serverSteps(c: VpnServerConfig, server: JSONObject, tcp: Boolean, before: List<Step> = emptyList()): List<Step> {
        // These puts change the JSONObject the caller passed in, so the protocol's inbound or
        // endpoint and these shared sections end up in one document.
        server.put("log", JSONObject().put("level", "warn"))
        server.put("outbounds", JSONArray().put(JSONObject().put("type", "direct").put("tag", "direct")))
        // The config is sent as a single line of Base64 and decoded on the server, so its quotes
        // and newlines never pass through shell quoting.
        val encoded = Base64.encodeToString(server.toString(2).toByteArray(), Base64.NO_WRAP)
        // The firewall rule follows the transport: TCP for VLESS and Shadowsocks, UDP for
        // Hysteria2 and WireGuard.
        val proto = if (tcp) "tcp" else "udp"
        // Order matters. Install comes first and is skipped if sing-box already exists. Then come
        // the protocol's before steps, then write, check, open and start. A bad config makes
        // sing-box check exit nonzero before systemctl restarts anything. The firewall step ends
        // in true, so it succeeds with or without ufw.
        return listOf(
            Step("Installing sing-box",
                "command -v sing-box >/dev/null 2>&1 || curl -fsSL https://sing-box.app/install.sh | sh"),
        ) + before + listOf(
            Step("Writing the server configuration",
                "mkdir -p $CONFIG_DIR && echo $encoded | base64 -d > $CONFIG_FILE"),
            Step("Checking the configuration", "sing-box check -c $CONFIG_FILE"),
            Step("Opening the firewall",
                "if command -v ufw >/dev/null 2>&1; then ufw allow ${c.vpnPort}/$proto; fi; true"),
            Step("Starting the server", "systemctl enable sing-box && systemctl restart sing-box"),
        )
    }

    /**
     * Returns the private key first and the public key second, both encoded with the given Base64
     * flags.
     */
    private fun x25519(flags: Int): Pair<String, String> {
        val key = X25519PrivateKeyParameters(random)
        return Base64.encodeToString(key.encoded, flags) to Base64.encodeToString(key.generatePublicKey().encoded, flags)
    }

    private fun bytes(n: Int) = ByteArray(n).also { random.nextBytes(it) }

    private fun hex(n: Int) = bytes(n / 2).joinToString("") { "%02x".format(it) }

    private fun token(n: Int) = Base64.encodeToString(bytes(n), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)

    /**
     * URLEncoder turns a space into '+' and a literal '+' into %2B, so replacing '+' only affects
     * spaces. For example, "My Server" becomes My%20Server.
     */
    private fun enc(s: String) = URLEncoder.encode(s, "UTF-8").replace("+", "%20")

    /**
     * An IPv6 literal contains ':' and gets square brackets, so the port's colon stays
     * unambiguous. Names and IPv4 addresses pass through unchanged.
     */
    private fun hostPart(host: String) = if (host.contains(':')) "[$host]" else host

    /**
     * Single-quotes a value for the shell. Each ' inside becomes '\'' (close, escaped quote,
     * reopen), so a'b becomes 'a'\''b'.
     */
    private fun quote(s: String) = "'" + s.replace("'", "'\\''") + "'"
}
