package unnamed

import flare.client.app.data.model.ProfileEntity
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import java.util.concurrent.TimeUnit
import org.json.JSONObject

/** Timeout of one TCP connect or ICMP echo, ms. */
private const val PING_TIMEOUT_MS = 3000

/**
 * Measures the delay to the profile's server (the first outbound with a `server`): a TCP connect to
 * `server:server_port` for "TCP", an ICMP echo otherwise. Returns (ms, null) or (-1, error text).
 */
fun measureProfile(profile: ProfileEntity, mode: String): Pair<Long, String?> {
    val server: String
    val port: Int
    try {
        // If configJson is not a JSON object, the catch returns "Invalid config".
        val outbounds = JSONObject(profile.configJson).optJSONArray("outbounds")
            ?: return Pair(-1L, "No server")
        var found: JSONObject? = null
        for (i in 0 until outbounds.length()) {
            val outbound = outbounds.optJSONObject(i) ?: continue
            // Outbounds without a server are skipped, and only the first one with a server is
            // pinged.
            if (outbound.optString("server").isNotEmpty()) {
                found = outbound
                break
            }
        }
        if (found == null) return Pair(-1L, "No server")
        server = found.getString("server")
        // A missing server_port defaults to 443.
        port = found.optInt("server_port", 443)
    } catch (e: Exception) {
        return Pair(-1L, "Invalid config")
    }
    return try {
        if (mode == "TCP") tcpPing(server, port) else icmpPing(server)
    } catch (e: Exception) {
        // DNS, connect and timeout failures all give -1 with the exception text, or "Error" when
        // there is none.
        Pair(-1L, e.message ?: "Error")
    }
}

private fun tcpPing(host: String, port: Int): Pair<Long, String?> {
    val address = InetAddress.getByName(host)
    val start = System.nanoTime()
    Socket().use { it.connect(InetSocketAddress(address, port), PING_TIMEOUT_MS) }
    // Clamped to at least 1 ms, so a fast success never reads as 0, and -1 stays the only failure
    // value.
    return Pair(maxOf(1L, TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start)), null)
}

private fun icmpPing(host: String): Pair<Long, String?> {
    // The system ping prints "time=12.3 ms"; without it (or without ICMP rights) isReachable is timed.
    try {
        // -W takes whole seconds: 3000 ms gives a 3 s wait for a single echo.
        val process = Runtime.getRuntime().exec(arrayOf("ping", "-c", "1", "-W", (PING_TIMEOUT_MS / 1000).toString(), host))
        val output = process.inputStream.bufferedReader().readText()
        val exit = process.waitFor()
        // Matches "time=12.3" or "time<1". The fraction is dropped, so 12.9 ms becomes 12, and 0.4
        // ms becomes 1 after clamping.
        val time = Regex("time[=<]([0-9.]+)").find(output)?.groupValues?.get(1)?.toDoubleOrNull()
        if (exit == 0 && time != null) return Pair(maxOf(1L, time.toLong()), null)
        // A non-zero exit with output means ping ran and got no reply. With no output, it falls
        // through to isReachable.
        if (exit != 0 && output.isNotEmpty()) return Pair(-1L, "Timeout")
    } catch (e: Exception) {
        // No ping binary here.
    }
    val address = InetAddress.getByName(host)
    val start = System.nanoTime()
    // isReachable uses ICMP where the process may, otherwise a TCP echo attempt, within the same 3
    // s.
    return if (address.isReachable(PING_TIMEOUT_MS)) {
        Pair(maxOf(1L, TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start)), null)
    } else {
        Pair(-1L, "Timeout")
    }
}
