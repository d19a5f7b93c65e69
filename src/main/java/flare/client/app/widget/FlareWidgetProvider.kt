/*
 * Runs a home-screen widget whose work is asynchronous. onUpdate, the ping action and the start
 * action each call goAsync and launch on scope, and they finish the pending result in finally, so
 * the broadcast is released even when the work throws. Only updateStatus draws. It reads the
 * selected profile on the IO dispatcher, the running flag from SingBoxManager and the stored ping,
 * then applies one RemoteViews to every widget id. updateWidgets is the entry used from outside a
 * broadcast, so it launches on its own companion scope.
 */
package flare.client.app.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.VpnService
import android.widget.RemoteViews
import flare.client.app.R
import flare.client.app.data.SettingsManager
import flare.client.app.data.db.AppDatabase
import flare.client.app.service.FlareVpnService
import flare.client.app.singbox.SingBoxManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.StartVpnFromWidgetJob
import unnamed.WidgetPingUpdater

/**
 * Home-screen widget: whether the VPN runs, the selected profile and its last ping. The key icon starts
 * (or stops) the VPN, the ping text measures the selected profile again.
 */
class FlareWidgetProvider : AppWidgetProvider() {

    /** Work started from a broadcast outlives onReceive (goAsync keeps the process). */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // goAsync is called before the launch so the broadcast stays alive until finish runs. The
        // safe call skips finish when no pending result came back.
        val pending = goAsync()
        scope.launch {
            try {
                updateStatus(context, appWidgetIds, appWidgetManager)
            } finally {
                pending?.finish()
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // The super call lets AppWidgetProvider route the standard widget broadcasts, such as the
        // update that reaches onUpdate. Only the two custom actions are handled after it.
        super.onReceive(context, intent)
        when (intent.action) {
            // The application context is used because the start path may keep the context inside a
            // coroutine after onReceive returns.
            ACTION_START -> onStartClicked(context.applicationContext)
            ACTION_PING -> {
                val pending = goAsync()
                scope.launch {
                    try {
                        // The ping action is handed entirely to WidgetPingUpdater under its own
                        // goAsync.
                        WidgetPingUpdater(context.applicationContext).update()
                    } finally {
                        pending?.finish()
                    }
                }
            }
        }
    }

    /**
     * The checks run in order, and the first match wins: a running tunnel is stopped, missing VPN
     * consent opens the app, and otherwise the start job runs.
     */
    private fun onStartClicked(context: Context) {
        if (SingBoxManager.isRunning) {
            // Stopping is a service intent carrying the stop action. The return keeps a stop tap
            // from also starting the VPN.
            context.startService(Intent(context, FlareVpnService::class.java).setAction("flare.client.app.STOP_VPN"))
            return
        }
        // VpnService.prepare returns a non-null intent while the user has not yet granted consent.
        if (VpnService.prepare(context) != null) {
            // Consent needs an activity: the app is opened instead.
            context.packageManager.getLaunchIntentForPackage(context.packageName)?.let {
                // NEW_TASK is needed to start an activity from a non-activity context. If the
                // package has no launch intent, the tap does nothing.
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                it.putExtra("flare.client.app.extra.REQUEST_VPN_PERMISSION", true)
                context.startActivity(it)
            }
            return
        }
        // The manager and component are resolved up front so the start job can redraw the widgets
        // itself.
        val manager = AppWidgetManager.getInstance(context)
        val component = ComponentName(context, FlareWidgetProvider::class.java)
        val pending = goAsync()
        scope.launch {
            try {
                StartVpnFromWidgetJob(context, SettingsManager(context), this@FlareWidgetProvider, manager, component).invoke()
            } finally {
                pending?.finish()
            }
        }
    }

    companion object {
        const val ACTION_START = "flare.client.app.widget.START"
        const val ACTION_PING = "flare.client.app.widget.PING"

        /**
         * This scope is separate from the per-instance one because updateWidgets runs without a
         * broadcast. SupervisorJob keeps one failed redraw from cancelling later ones.
         */
        private val updates = CoroutineScope(SupervisorJob() + Dispatchers.Main)

        /** Redraws the widgets after the selected profile changed. */
        @JvmStatic
        fun updateWidget(context: Context) = updateWidgets(context)

        /** Redraws every widget (state, profile, ping). */
        @JvmStatic
        fun updateWidgets(context: Context) {
            val app = context.applicationContext
            // Returns early, launching nothing, when there is no widget manager or no placed
            // widget.
            val manager = AppWidgetManager.getInstance(app) ?: return
            val ids = manager.getAppWidgetIds(ComponentName(app, FlareWidgetProvider::class.java))
            if (ids == null || ids.isEmpty()) return
            updates.launch { updateStatus(app, ids, manager) }
        }

        @JvmStatic
        suspend fun updateStatus(context: Context, ids: IntArray, manager: AppWidgetManager) {
            val settings = SettingsManager(context)
            val profile = withContext(Dispatchers.IO) {
                AppDatabase.getInstance(context).profileDao().getSelectedProfile()
            }
            val running = SingBoxManager.isRunning
            // The stored ping belongs to one profile; another selected profile shows "--".
            val ping = if (profile != null && settings.lastWidgetPingProfileId == profile.id) settings.lastWidgetPing else "--"
            val views = RemoteViews(context.packageName, R.layout.flare_widget)
            views.setTextViewText(R.id.widget_status, if (running) "Connected" else "Disconnected")
            views.setTextViewText(R.id.widget_profile, profile?.name ?: "—")
            views.setTextViewText(R.id.widget_ping, ping)
            // The start icon is fully opaque (255) while running and half transparent (128) while
            // stopped.
            views.setInt(R.id.widget_start, "setImageAlpha", if (running) 255 else 128)
            // Request codes 0 and 1 keep the two broadcast pending intents distinct.
            views.setOnClickPendingIntent(R.id.widget_start, broadcast(context, ACTION_START, 0))
            views.setOnClickPendingIntent(R.id.widget_ping, broadcast(context, ACTION_PING, 1))
            // The same RemoteViews object is pushed to every id, so all widgets show identical
            // content.
            for (id in ids) manager.updateAppWidget(id, views)
        }

        /**
         * The intent names this provider explicitly, so the tap comes back to onReceive with the
         * given action. FLAG_UPDATE_CURRENT replaces the extras of an existing matching pending
         * intent.
         */
        private fun broadcast(context: Context, action: String, code: Int): PendingIntent =
            PendingIntent.getBroadcast(
                context,
                code,
                Intent(context, FlareWidgetProvider::class.java).setAction(action),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
            )
    }
}
