package flare.client.app.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.net.VpnService
import android.os.Build
import android.os.IBinder
import flare.client.app.R
import flare.client.app.data.SettingsManager
import flare.client.app.data.db.AppDatabase
import flare.client.app.singbox.SingBoxManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The app trigger: a foreground service that watches which app is in front (UsageStatsManager, needs
 * usage access) and starts the VPN with the selected profile when one of the split-tunnelling apps
 * comes to the front while the VPN is off.
 */
class AppMonitorService : Service() {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var watcher: Job? = null
    private var foregroundApp: String? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Goes before the enabled check so that even a start that stops at once has entered the
        // foreground; a service started with startForegroundService must call startForeground or
        // the system treats it as a failure.
        startForegroundCompat()
        val settings = SettingsManager(this)
        if (!settings.isAppTriggerEnabled) {
            stopSelf()
            return START_NOT_STICKY
        }
        // A repeated start command keeps the running loop instead of adding a second poller.
        if (watcher?.isActive != true) {
            watcher = scope.launch {
                while (isActive) {
                    poll()
                    delay(POLL_MS)
                }
            }
        }
        return START_STICKY
    }

    /** One look at the usage events of the last seconds; a trigger app newly in front starts the VPN. */
    internal suspend fun poll() {
        // A null result, with no resume in the window, keeps the last known app, so an app that
        // stays in front is not seen as new.
        val current = withContext(Dispatchers.IO) { latestForegroundApp() } ?: return
        // Only a change of front app counts, so an app that stays in front starts the VPN once,
        // not on every poll.
        if (current == foregroundApp) return
        foregroundApp = current
        val settings = SettingsManager(this)
        if (current in settings.splitTunnelingApps && !SingBoxManager.isRunning) startVpn(settings)
    }

    /**
     * The last ACTIVITY_RESUMED read within the past WINDOW_MS wins. With POLL_MS 2000 and
     * WINDOW_MS 10000, one resume is seen by up to five polls.
     */
    private fun latestForegroundApp(): String? {
        val usage = getSystemService(Context.USAGE_STATS_SERVICE) as? UsageStatsManager ?: return null
        val now = System.currentTimeMillis()
        val events = usage.queryEvents(now - WINDOW_MS, now) ?: return null
        val event = UsageEvents.Event()
        var latest: String? = null
        while (events.hasNextEvent()) {
            events.getNextEvent(event)
            if (event.eventType == UsageEvents.Event.ACTIVITY_RESUMED) latest = event.packageName
        }
        return latest
    }

    private suspend fun startVpn(settings: SettingsManager) {
        // Without consent the VPN can't start from the background.
        if (VpnService.prepare(this) != null) return
        val profile = withContext(Dispatchers.IO) {
            AppDatabase.getInstance(this@AppMonitorService).profileDao().getSelectedProfile()
        } ?: return
        val config = SingBoxManager.prepareConfigWithChaining(applicationContext, profile.configJson, settings)
        startService(
            Intent(this, FlareVpnService::class.java)
                .setAction("flare.client.app.START_VPN")
                .putExtra("flare.client.app.CONFIG_JSON", config)
                .putExtra("flare.client.app.PROFILE_NAME", profile.name),
        )
    }

    private fun startForegroundCompat() {
        val manager = getSystemService(NotificationManager::class.java)
        if (manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, "Flare VPN app trigger", NotificationManager.IMPORTANCE_MIN))
        }
        val notification = Notification.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_tile_flare)
            .setContentTitle("Flare VPN")
            .setContentText("App trigger")
            .setOngoing(true)
            .build()
        // The three-argument startForeground with a service type exists from API 29.
        if (Build.VERSION.SDK_INT >= 29) {
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        } else {
            startForeground(NOTIFICATION_ID, notification)
        }
    }

    /**
     * The system calls this when the dataSync foreground time runs out, and the service has to
     * stop then.
     */
    override fun onTimeout(startId: Int, fgsType: Int) {
        stopSelf()
    }

    override fun onDestroy() {
        // Ends the polling loop along with the service.
        scope.cancel()
        super.onDestroy()
    }

    private companion object {
        const val CHANNEL_ID = "flare_app_trigger"
        const val NOTIFICATION_ID = 2
        const val POLL_MS = 2000L
        const val WINDOW_MS = 10_000L
    }
}
