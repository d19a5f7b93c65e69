/*
 * The app's launcher activity holds the settings, the theme and permission helpers, three view
 * models and the on/off state of each home dialog as public Compose states that MainContent and
 * callbacks read and write. onCreate works in a fixed order: it builds the settings, sets the
 * language, copies the saved settings into SettingsViewModel, applies the theme and seeds the
 * dialog states. It then collects MainViewModel's import events and notices, listens for the
 * service's state broadcast and sets the Compose content. A static weak reference to the live
 * instance lets requestRestart reach its view model without an activity at hand.
 */
package flare.client.app.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.key
import androidx.core.content.ContextCompat
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.toArgb
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import dev.chrisbanes.haze.HazeState
import flare.client.app.data.SettingsManager
import flare.client.app.data.model.SubscriptionEntity
import flare.client.app.singbox.SingBoxManager
import flare.client.app.ui.components.DarkThemeColors
import flare.client.app.ui.components.FlareThemeLocals
import flare.client.app.ui.components.LightThemeColors
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import unnamed.AppInfo
import unnamed.AppStrings
import unnamed.NoticeState
import unnamed.MainContent
import unnamed.PermissionHandler
import unnamed.ThemeManager
import unnamed.ToastManager
import unnamed.ConnectionState
import unnamed.ErrorImportEvent
import unnamed.MainActivityCallback
import unnamed.PermissionNeeded
import unnamed.SuccessImportEvent
import unnamed.ToastType

/**
 * The launcher activity: holds the settings, the view models and the state of the home dialogs, and
 * sets its content to MainContent.
 */
class MainActivity : ComponentActivity() {
    /**
     * Assigned in onCreate; reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var settings: SettingsManager
    lateinit var themeManager: ThemeManager
    lateinit var permissionHandler: PermissionHandler

    /**
     * The viewModels delegate creates each view model lazily, and it outlives configuration
     * changes of the activity.
     */
    val mainViewModel: MainViewModel by viewModels()
    val settingsViewModel: SettingsViewModel by viewModels()
    val wizardViewModel: WizardViewModel by viewModels()

    /** The accent colour (ARGB) the home dialogs draw with: the settings' current accent, under the name its readers use. */
    val mainScreenBottomPadding: Int get() = settingsViewModel.composeAccentColor.toArgb()
    @JvmField var glassDialogHorizontalPadding = 24
    /**
     * The blur starts on for API 31 (Android 12) and later.
     */
    @JvmField val useHazeBlur = mutableStateOf(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)

    @JvmField val showManualInputDialog = mutableStateOf(false)
    /** MainActivityCallback mode 13's name for the manual input dialog's state. */
    @JvmField val pasteVisible = showManualInputDialog
    @JvmField val showProfileQrDialog = mutableStateOf(false)
    @JvmField val profileQrBitmap = mutableStateOf<Bitmap?>(null)
    @JvmField val isSubscriptionQr = mutableStateOf(false)
    @JvmField val showEditSubscriptionDialog = mutableStateOf(false)
    @JvmField val editingSubscription = mutableStateOf<SubscriptionEntity?>(null)
    @JvmField val showSplitTunnelingDialog = mutableStateOf(false)
    @JvmField val installedApps = mutableStateOf<List<AppInfo>>(emptyList())
    @JvmField val showLogsDialog = mutableStateOf(false)
    /** The data-management (backup) dialog: AppScreenContent's showDataDialogState, set by the basic settings' action row (ScrollSlot kind 12). */
    @JvmField val showDataDialog = mutableStateOf(false)
    @JvmField val showOnboardingDialog = mutableStateOf(false)
    @JvmField val onboardingRussian = mutableStateOf(false)
    @JvmField val cloudWarningShown = mutableStateOf(false)
    @JvmField val showVpnState = mutableStateOf(false)
    @JvmField val customColorState = mutableStateOf(false)
    /**
     * An empty notice that the collection of MainViewModel's notice state replaces as soon as
     * onCreate starts it.
     */
    @JvmField val localeState = mutableStateOf(NoticeState(0, false, "", "", "", "", "", "", ""))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set first, so requestRestart can reach this instance as soon as the view model exists.
        current = WeakReference(this)
        settings = SettingsManager(this)
        // The language must be set before loadSettingsState, because getSplitTunnelingDesc reads
        // its texts from AppStrings.
        AppStrings.setLanguage(settings.appLanguage)
        themeManager = ThemeManager(this, settings)
        permissionHandler = PermissionHandler(this)
        // This step needs both settings and AppStrings in place; it fills SettingsViewModel before
        // the theme and the content read it.
        loadSettingsState()
        themeManager.applyTheme(isNightTheme())
        customColorState.value = isCustomColorEnabled()
        onboardingRussian.value = isRussian()
        // The onboarding dialog opens on every launch until the settings mark it completed.
        showOnboardingDialog.value = !settings.isOnboardingCompleted

        lifecycleScope.launch {
            // The shared flow has no replay, so an event emitted while no collector is running is
            // not delivered here; the collection ends with the lifecycle scope.
            mainViewModel._importEvent.collect { event ->
                when (event) {
                    is SuccessImportEvent -> ToastManager.show(ToastType.SUCCESS, event.message, 3)
                    is ErrorImportEvent -> ToastManager.show(ToastType.ERROR, event.message, 3)
                    is PermissionNeeded -> permissionHandler.vpnPermissionLauncher.launch(event.intent)
                }
            }
        }
        lifecycleScope.launch {
            // A StateFlow hands over its current value on collect, so localeState mirrors the
            // notice at once and on every change.
            mainViewModel._noticeState.collect { notice -> localeState.value = notice }
        }
        // The receiver is not exported, so broadcasts from other apps do not reach it; onDestroy
        // unregisters it.
        ContextCompat.registerReceiver(this, vpnStateReceiver, IntentFilter("flare.client.app.VPN_STATE"), ContextCompat.RECEIVER_NOT_EXPORTED)
        // The launchers are registered on ON_CREATE, after onCreate returns; this observer runs after theirs.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) = handleIntent(intent)
        })

        // These objects are made once per onCreate, outside setContent, so recompositions reuse
        // them.
        val hazeState = HazeState()
        val dialogHazeState = HazeState()
        val layoutState = mutableStateOf(false)
        setContent {
            // The colour set follows the saved theme mode (set by the appearance page).
            val colors = if (isNightTheme(settingsViewModel.composeThemeMode)) DarkThemeColors else LightThemeColors
            CompositionLocalProvider(FlareThemeLocals.LocalColors provides colors) {
                Box {
                    // A new language rebuilds the screens, since the texts are read from AppStrings.
                    key(settingsViewModel.composeAppLanguage) {
                        MainContent(hazeState, this@MainActivity, layoutState, isRussian(), dialogHazeState, localeState).Content()
                    }
                    // Box draws later children on top, so toasts appear above the whole screen.
                    ToastManager.Host()
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The activity already exists here, so the intent is handled at once rather than through
        // the lifecycle observer.
        handleIntent(intent)
    }

    override fun onDestroy() {
        unregisterReceiver(vpnStateReceiver)
        // A newer instance may already have replaced the reference; it is cleared only if it still
        // points here.
        if (current?.get() === this) current = null
        super.onDestroy()
    }

    /** The service's state broadcast: the connection state, the key icon and its message. */
    private val vpnStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // If the extra is missing, the tunnel counts as not running.
            val running = intent.getBooleanExtra("flare.client.app.IS_RUNNING", false)
            // This overwrites any CONNECTING or DISCONNECTING state that startVpn or stopVpn set,
            // with the service's own report.
            mainViewModel._connectionState.value = if (running) ConnectionState.CONNECTED else ConnectionState.DISCONNECTED
            // MainActivityCallback is passed the running flag in mode 24.
            MainActivityCallback(this@MainActivity, 24).invoke(running)
        }
    }

    /** The tile opens the app with this extra when the VPN consent is still missing. */
    private fun handleIntent(intent: Intent?) {
        // A null intent, or one without the extra, is ignored.
        if (intent?.getBooleanExtra(EXTRA_REQUEST_VPN_PERMISSION, false) != true) return
        // The extra is removed so that handling the same Intent object again does nothing.
        intent.removeExtra(EXTRA_REQUEST_VPN_PERMISSION)
        // prepare returns null when consent is already granted; in that case the tunnel starts
        // straight away.
        val consent = android.net.VpnService.prepare(this)
        if (consent != null) permissionHandler.vpnPermissionLauncher.launch(consent)
        else mainViewModel.startVpnFromUi()
    }

    /**
     * The settings are copied into the view model once, at creation, and the Compose screens read
     * the view model's copies.
     */
    private fun loadSettingsState() {
        val s = settings
        with(settingsViewModel) {
            composeThemeMode = s.themeMode
            composeAppLanguage = s.appLanguage
            composeBackgroundType = s.backgroundType
            composeIsAnimationEnabled = s.isGradientAnimationEnabled
            composeIsGradientEnabled = s.isBackgroundGradientEnabled
            composeGradientSpeed = s.gradientAnimationSpeed
            composePhotoSeed = s.photoSeed.toString()
            composeIsCustomColorEnabled = s.isCustomColorEnabled
            composeAccentColorKey = s.accentColorKey
            composeAccentColor = androidx.compose.ui.graphics.Color(getAccentColor())
            composeIsSplitTunnelingEnabled = s.isSplitTunnelingEnabled
            composeSplitTunnelingDesc = getSplitTunnelingDesc()
            composeIsAutostartEnabled = s.isAutostartEnabled
            composeIsStatusNotificationEnabled = s.isStatusNotificationEnabled
            composeIsNotificationSpeedEnabled = s.isNotificationSpeedEnabled
            composeIsBestProfileEnabled = s.isBestProfileEnabled
            composeBestProfileInterval = s.bestProfileInterval
            composeIsBestProfileNotifEnabled = s.isBestProfileNotificationEnabled
            composeIsBestProfileOnlyConnected = s.isBestProfileOnlyIfConnected
            composeIsAdaptiveTunnelEnabled = s.isAdaptiveTunnelEnabled
            composeCoreLogLevel = s.coreLogLevel
            // The core log switch is derived from the level: "none" gives off, and any other
            // level, such as "info", gives on.
            composeIsCoreLogEnabled = s.coreLogLevel != "none"
            composeIsUpdateCheckEnabled = s.isUpdateCheckEnabled
            composeUpdateFrequency = s.updateCheckFrequency
            composePingType = s.pingType
            composePingTestUrl = s.pingTestUrl
            composePingStyle = s.pingStyle
            composeIsHwidEnabled = s.isHwidEnabled
            composeIsResetChainOnDisconnect = s.isResetChainOnDisconnect
            composeSubUserAgent = s.subUserAgent
            composePacketType = s.packetType
            composeIsFragmentationEnabled = s.isFragmentationEnabled
            composeIsMuxEnabled = s.isMuxEnabled
            composeMuxProtocol = s.muxProtocol
            composeMuxPadding = s.isMuxPadding
            composeTunStack = s.tunStack
        }
    }

    /**
     * Mode 1 forces light and mode 2 forces dark; any other value follows the uiMode of the
     * current configuration.
     */
    private fun isNightTheme(mode: Int = settings.themeMode): Boolean = when (mode) {
        1 -> false
        2 -> true
        else -> (resources.configuration.uiMode and 0x30) == 0x20
    }

    /**
     * With "auto", the default locale decides: a device set to Russian gives true, anything else
     * gives false.
     */
    private fun isRussian(): Boolean = when (settings.appLanguage) {
        "ru" -> true
        "auto" -> java.util.Locale.getDefault().language == "ru"
        else -> false
    }

    fun showMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    fun showNotice(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    fun setBusy(busy: Boolean) {
        showLogsDialog.value = busy
    }

    fun isCustomColorEnabled(): Boolean = settings.isCustomColorEnabled

    /** The accent colour as ARGB: the chosen key's colour when custom colours are on. */
    fun getAccentColor(): Int {
        // With custom colours off, the key is always "material_you", whatever key is saved.
        val key = if (isCustomColorEnabled()) settings.accentColorKey else "material_you"
        // A saved key that is not in the map falls back to the "material_you" colour, so the
        // result is never null.
        return ACCENT_COLORS[key] ?: ACCENT_COLORS.getValue("material_you")
    }

    fun getSplitTunnelingDesc(): String {
        val strings = AppStrings.get()
        if (!settings.isSplitTunnelingEnabled) return strings.splitTunnelingOffText()
        // The format receives two counts, apps first and sites second; with 3 apps and 5 sites, it
        // is given 3 and 5.
        return String.format(strings.splitTunnelingDescFormat(), settings.splitTunnelingApps.size, settings.splitTunnelingSites.size)
    }

    fun createBitmap(text: String): Bitmap? = createQrBitmap(text)

    /** The data dialog's onDataAction after a restore: a fresh task, so the view models reopen the restored database and settings. */
    fun restartAfterImport() {
        // makeRestartActivityTask clears the task and starts this activity as its new root; finish
        // then ends the current instance.
        startActivity(Intent.makeRestartActivityTask(componentName))
        finish()
    }

    companion object {
        const val REQUEST_CODE = 0
        const val EXTRA_REQUEST_VPN_PERMISSION = "flare.client.app.extra.REQUEST_VPN_PERMISSION"

        /**
         * The weak reference does not keep a destroyed activity alive; get() may return null.
         */
        private var current: WeakReference<MainActivity>? = null

        /** The accent colours by key, in the order the appearance screen's colour picker shows them. */
        @JvmField
        val ACCENT_COLORS = mapOf(
            "material_you" to 0xFF6750A4.toInt(), "green" to 0xFF2E7D32.toInt(), "purple" to 0xFF7B1FA2.toInt(),
            "red" to 0xFFC62828.toInt(), "pink" to 0xFFD81B60.toInt(), "orange" to 0xFFEF6C00.toInt(),
            "indigo" to 0xFF3949AB.toInt(), "cyan" to 0xFF00838F.toInt(), "amber" to 0xFFFF8F00.toInt(),
            "violet" to 0xFF5E35B1.toInt(), "teal" to 0xFF00796B.toInt(),
        )

        @JvmStatic
        fun loadQr(activity: MainActivity, text: String): Bitmap? = activity.createBitmap(text)

        /** A link without a scheme gets https. */
        @JvmStatic
        fun normalizeUrl(url: String): String {
            val trimmed = url.trim()
            return if (trimmed.contains("://")) trimmed else "https://$trimmed"
        }

        /** A setting that the core reads changed: a running tunnel restarts with it. */
        @JvmStatic
        fun requestRestart() {
            // With no live activity there is nothing to restart.
            val activity = current?.get() ?: return
            // Recovery only runs while the core reports it is running, and startRecovery itself
            // also returns unless the view model's state is CONNECTED.
            if (SingBoxManager.isRunning) activity.mainViewModel.startRecovery()
        }
    }
}
