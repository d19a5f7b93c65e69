/*
 * Starts the VPN service for the selected profile when triggered from a widget. It reads the
 * selection from the database on the IO dispatcher, builds the config, patches every tun inbound
 * with the MTU and stack settings, and sends the result with the profile name in a start intent.
 * With no selected profile it only refreshes the widgets' status.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent

import flare.client.app.data.SettingsManager
import flare.client.app.data.db.AppDatabase
import flare.client.app.service.FlareVpnService
import flare.client.app.singbox.SingBoxManager
import flare.client.app.widget.FlareWidgetProvider

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

/**
 * Запуск VPN из виджета: берёт выбранный профиль, готовит конфиг,
 * проставляет mtu/stack для tun-инбаундов и стартует [FlareVpnService].
 * Если профиль не выбран — только обновляет виджеты.
 */
class StartVpnFromWidgetJob(
    private val context: Context,
    private val settings: SettingsManager,
    private val provider: FlareWidgetProvider,
    private val widgetManager: AppWidgetManager,
    private val componentName: ComponentName,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val db = AppDatabase.getInstance(context)

        val selected = withContext(Dispatchers.IO) {
            db.profileDao().getSelectedProfile()
        }

        if (selected == null) {
            val widgetIds = widgetManager.getAppWidgetIds(componentName)
            // The refresh is launched on the provider's scope and not awaited, so the job returns
            // straight away.
            provider.scope.launch {
                FlareWidgetProvider.updateStatus(context, widgetIds, widgetManager)
            }
            return
        }

        val preparedConfig = SingBoxManager.prepareConfigWithChaining(context, selected.configJson, settings)
        val mtu = settings.mtu
        val tunStack = settings.tunStack

        val finalConfig = run {
            try {
                val json = JSONObject(preparedConfig)
                val inbounds = json.optJSONArray("inbounds")
                if (inbounds != null) {
                    for (i in 0 until inbounds.length()) {
                        val inbound = inbounds.optJSONObject(i)
                        if (inbound?.optString("type") == "tun") {
                            // mtu is stored as text. A value like 1400 is used as is; anything
                            // non-numeric becomes 1500.
                            inbound.put("mtu", mtu.toIntOrNull() ?: 1500)
                            inbound.put("stack", tunStack)
                        }
                    }
                }
                // org.json escapes each / as \/ when serialising, and the replace turns those back
                // into plain slashes.
                json.toString().replace("\\/", "/")
            } catch (e: Exception) {
                // If parsing or patching throws, the prepared config is sent unchanged, without
                // the MTU and stack settings.
                preparedConfig
            }
        }

        val intent = Intent(context, FlareVpnService::class.java).apply {
            action = "flare.client.app.START_VPN"
            putExtra("flare.client.app.CONFIG_JSON", finalConfig)
            putExtra("flare.client.app.PROFILE_NAME", selected.name)
        }
        context.startService(intent)
    }
}
