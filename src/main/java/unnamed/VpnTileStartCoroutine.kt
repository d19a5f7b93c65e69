/*
 * Loads the selected profile on the IO dispatcher and stops silently if none is selected. It
 * builds the chained config, overwrites mtu and stack on every tun inbound from settings, then
 * sends a start intent carrying the config and profile name to the VPN service.
 */
package unnamed

import android.content.Context
import android.content.Intent

import flare.client.app.data.SettingsManager
import flare.client.app.data.db.AppDatabase
import flare.client.app.service.FlareVpnService
import flare.client.app.singbox.SingBoxManager

import java.util.Objects

import org.json.JSONObject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Starts the selected profile from a context without an activity: the quick-settings tile, or boot. */
class VpnTileStartCoroutine(private val tileService: Context) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val context: Context = tileService.getApplicationContext()
        val db = AppDatabase.getInstance(context)

        val profile = withContext(Dispatchers.IO) {
            db.profileDao().getSelectedProfile()
        } ?: return

        val settings = SettingsManager(Objects.requireNonNull(tileService.getApplicationContext()))
        var finalJson = SingBoxManager.prepareConfigWithChaining(
            tileService.getApplicationContext(),
            profile.configJson,
            settings
        )

        val mtuStr = settings.mtu
        val stackStr = settings.tunStack

        // If the prepared config fails to parse, the exception is swallowed and the unmodified
        // chained config is still sent.
        try {
            val root = JSONObject(finalJson)
            val inbounds = root.optJSONArray("inbounds")
            if (inbounds != null) {
                for (i in 0..<inbounds.length()) {
                    val inb = inbounds.optJSONObject(i)
                    if (inb?.optString("type") == "tun") {
                        // An unparsable MTU setting falls back to 1500, e.g. "abc" yields 1500.
                        val mtu: Int = mtuStr.toIntOrNull() ?: 1500
                        inb!!.put("mtu", mtu)
                        inb.put("stack", stackStr)
                    }
                }
            }

            finalJson = root.toString()
            // JSONObject.toString escapes forward slashes as \/, so they are turned back into
            // plain slashes.
            finalJson = finalJson.replace("\\/", "/")
        } catch (_: Exception) {
            // Ignore
        }

        val intent: Intent = Intent(tileService.getApplicationContext(), FlareVpnService::class.java)
        intent.setAction("flare.client.app.START_VPN")
        intent.putExtra("flare.client.app.CONFIG_JSON", finalJson)
        intent.putExtra("flare.client.app.PROFILE_NAME", profile.name)
        tileService.startService(intent)
    }
}
