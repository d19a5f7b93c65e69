/*
 * Refreshes the widget's ping text for the profile LoadProfileLambda loads: it saves and draws a
 * placeholder, measures latency with PingMeasurer, then stores the final text and profile id in
 * SettingsManager and draws the widgets again.
 */
package unnamed

import android.content.Context
import flare.client.app.data.SettingsManager
import flare.client.app.data.db.AppDatabase
import flare.client.app.widget.FlareWidgetProvider
import java.util.Objects
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WidgetPingUpdater(
    private val context: Context,
) {
    suspend fun update() {
        val settings = SettingsManager(Objects.requireNonNull(context))
        val instance = AppDatabase.Companion.getInstance(context)
        val profile = withContext(Dispatchers.IO) {
            LoadProfileLambda(instance, 1).load()
        }
        // With no profile the widget shows --, the stored profile id becomes -1, and no ping runs.
        if (profile == null) {
            settings.setLastWidgetPing("--")
            settings.setLastWidgetPingProfileId(-1L)
            FlareWidgetProvider.updateWidgets(context)
            return
        }

        // The placeholder is saved and drawn before measuring, so the widget shows ... while the
        // ping is pending.
        settings.setLastWidgetPing("...")
        settings.setLastWidgetPingProfileId(profile.id)
        FlareWidgetProvider.updateWidgets(context)

        // Any ping type containing via selects PingMeasurer's helper path; every other value uses
        // its TCP or ICMP path.
        val viaMode = settings.getPingType().contains("via")
        val result = withContext(Dispatchers.IO) {
            PingMeasurer(viaMode, context, profile, settings).measure()
        }
        val measuredPing = result.first
        val measuredError = result.second

        val pingText = when {
            // A latency of 0 counts as success; for example 42 gives 42 ms, while -1 falls through
            // to the error text, such as PingMeasurer's default Timeout.
            measuredPing >= 0 -> "$measuredPing ms"
            measuredError != null -> measuredError
            else -> "Error"
        }

        settings.setLastWidgetPing(pingText)
        settings.setLastWidgetPingProfileId(profile.id)
        FlareWidgetProvider.updateWidgets(context)
    }
}
