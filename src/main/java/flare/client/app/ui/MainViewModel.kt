package flare.client.app.ui

import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.provider.Settings
import android.util.Log
import android.net.VpnService
import android.os.Build
import flare.client.app.R
import flare.client.app.data.parser.ClipboardParser
import flare.client.app.service.FlareVpnService
import flare.client.app.singbox.SingBoxManager
import unnamed.ErrorImportEvent
import unnamed.PermissionNeeded
import unnamed.RefreshSubscriptionJob
import unnamed.SuccessImportEvent
import unnamed.refreshSubscription as refreshOneSubscription
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import flare.client.app.data.SettingsManager
import flare.client.app.data.db.AppDatabase
import flare.client.app.data.model.DisplayItem
import flare.client.app.data.model.PingState
import flare.client.app.data.model.ProfileEntity
import flare.client.app.data.model.ProfileSummary
import flare.client.app.data.model.SubscriptionEntity
import flare.client.app.data.repository.ProfileRepository
import java.io.File
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONObject
import unnamed.ConnectionState
import unnamed.DeleteProfileJob
import unnamed.NoticeState
import unnamed.PingAllProfilesJob
import unnamed.ProfileActionCoroutine
import unnamed.PermissionState
import unnamed.RemoveProfileJob
import unnamed.RoutingRule
import unnamed.UpdateRoutingRulesJob
import unnamed.SubscriptionAutoUpdater
import unnamed.ToastManager
import unnamed.ToastType
import unnamed.AppStrings
import unnamed.BuildDisplayListContinuation
import unnamed.UpdateConnectionStateCoroutine
import unnamed.UpdateScheduler

/**
 * The home screen's state (subscriptions, profiles, selection, chain, pings, connection) and the
 * actions on it. Java callers read the `_x` flows directly; Kotlin callers use the read-only views.
 */
class MainViewModel(@JvmField val application: Application) : AndroidViewModel(application) {

    @JvmField
    val repository: ProfileRepository = ProfileRepository(AppDatabase.getInstance(application))

    /** The device id sent with subscription requests when the HWID setting is on. */
    val hwid: String by lazy {
        Settings.Secure.getString(application.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }

    @JvmField
    val _connectionState = MutableStateFlow(ConnectionState.DISCONNECTED)
    val connectionState: StateFlow<ConnectionState> = _connectionState.asStateFlow()

    @JvmField
    val _selectedProfileId = MutableStateFlow<Long?>(null)
    val selectedProfileId: StateFlow<Long?> = _selectedProfileId.asStateFlow()

    /** Profiles chained in front of the selected one, in order; saved as a comma string. */
    @JvmField
    val _chainedProfileIds = MutableStateFlow<List<Long>>(emptyList())
    val chainedProfileIds: StateFlow<List<Long>> = _chainedProfileIds.asStateFlow()

    @JvmField
    val _editingProfile = MutableStateFlow<ProfileEntity?>(null)
    val editingProfile: StateFlow<ProfileEntity?> = _editingProfile.asStateFlow()

    /** Import results and the VPN consent request (PermissionNeeded), for the activity to act on. */
    @JvmField
    val _importEvent = MutableSharedFlow<PermissionState>(extraBufferCapacity = 8)
    val importEvent: SharedFlow<PermissionState> = _importEvent.asSharedFlow()

    @JvmField
    val _noticeState = MutableStateFlow(NoticeState(0, false, "", "", "", "", "", "", ""))
    val noticeState: StateFlow<NoticeState> = _noticeState.asStateFlow()

    @JvmField
    val _pingStates = MutableStateFlow<Map<Long, PingState>>(emptyMap())
    val pingStates: StateFlow<Map<Long, PingState>> = _pingStates.asStateFlow()

    /** Ids of the subscriptions being refreshed now. */
    @JvmField
    val _refreshingSubs = MutableStateFlow<Set<Long>>(emptySet())
    val refreshingSubs: StateFlow<Set<Long>> = _refreshingSubs.asStateFlow()

    /** The routing rule sets of `settings/routing`, with their saved URLs, download times and files. */
    @JvmField
    val _routingRules = MutableStateFlow(loadRoutingRules())
    val routingRules: StateFlow<List<RoutingRule>> = _routingRules.asStateFlow()

    /** Ids of the expanded subscription groups; -1 is the group of stand-alone profiles. */
    @JvmField
    val expandedSubs = MutableStateFlow<Set<Long>>(emptySet())

    /** Bumped when the stand-alone group's pin (kept in the settings) changes, to rebuild the list. */
    private val virtualPinChanges = MutableStateFlow(0L)

    /** The home list: each subscription header, followed by its profiles while it is expanded. */
    @Suppress("UNCHECKED_CAST")
    val displayItems: StateFlow<List<DisplayItem>> =
        combineTransform<Any?, List<DisplayItem>>(
            repository.allSubscriptions.combine(virtualPinChanges) { subscriptions, _ -> subscriptions },
            repository.allProfiles,
            expandedSubs,
            _selectedProfileId,
            _pingStates,
            _refreshingSubs,
            transform = BuildDisplayListContinuation(this, null)
                as suspend FlowCollector<List<DisplayItem>>.(Array<Any?>) -> Unit,
        ).stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val isAnySubscriptionExpanded: StateFlow<Boolean> =
        displayItems
            .map { items -> items.any { it is DisplayItem.SubscriptionItem && it.isExpanded } }
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /** The client of the notice fetch and the rule-set downloads; the health check derives its own from it. */
    private val httpClient by lazy {
        OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).build()
    }

    private val initMutex = Mutex()

    @Volatile
    private var initialized = false

    /** Loads the saved selection and chain once; every job awaits it before it reads them. */
    suspend fun ensureInitialized() {
        if (initialized) return
        initMutex.withLock {
            if (initialized) return
            _selectedProfileId.value = repository.getSelectedProfile()?.id
            _chainedProfileIds.value = SettingsManager(application).chainedProfileIdsString
                .split(',')
                .mapNotNull { it.trim().toLongOrNull() }
            initialized = true
        }
    }

    init {
        // The background jobs of the view model's life; declared after every field they read.
        viewModelScope.launch { SubscriptionAutoUpdater(this@MainViewModel)(this) }
        viewModelScope.launch { checkConnectionHealth() }
        viewModelScope.launch { pickBestProfile() }
        // FlareSuspendLambda case 9: the server notice, once an hour.
        viewModelScope.launch {
            ensureInitialized()
            val settings = SettingsManager(application)
            while (true) {
                try {
                    checkNoticeFromServer(application, settings)
                } catch (e: Exception) {
                    Log.e(TAG, "Error checking notice from server", e)
                }
                delay(3_600_000L)
            }
        }
        viewModelScope.launch { runUpdateCheck() }
    }

    /**
     * UpdateCheckRunner.runUpdateCheck (that file can't come into the build): when the setting is
     * on, a first check after 15 to 59 s, then one a day, week or month as the frequency says.
     */
    private suspend fun runUpdateCheck() {
        ensureInitialized()
        val settings = SettingsManager(application)
        if (!settings.isUpdateCheckEnabled()) return
        delay(((Math.random() * 45.0).toLong() + 15L) * 1000L)
        while (true) {
            UpdateScheduler.checkForUpdates(application)
            settings.setLastUpdateCheckTime(System.currentTimeMillis())
            delay(when (settings.getUpdateCheckFrequency()) { "weekly" -> 604_800_000L; "monthly" -> 2_592_000_000L; else -> 86_400_000L })
        }
    }

    /**
     * FlareSuspendLambda case 8 (which can't come into the build): every 20 s while connected, asks
     * the core's Clash API for the proxy's delay; a check that fails or reports no delay restarts the
     * tunnel.
     */
    private suspend fun checkConnectionHealth() {
        val client = httpClient.newBuilder().connectTimeout(5, TimeUnit.SECONDS).readTimeout(5, TimeUnit.SECONDS).build()
        while (true) {
            if (_connectionState.value == ConnectionState.CONNECTED) {
                val testUrl = URLEncoder.encode(SettingsManager(application).pingTestUrl, "UTF-8")
                val url = "http://${SingBoxManager.clashController}/proxies/${SingBoxManager.primaryProxyTag}/delay?url=$testUrl&timeout=5000"
                val healthy = withContext(Dispatchers.IO) {
                    try {
                        val request = Request.Builder().url(url).header("Authorization", "Bearer ${SingBoxManager.clashSecret}").build()
                        client.newCall(request).execute().use { it.isSuccessful && JSONObject(it.body.string()).optInt("delay", -1) > 0 }
                    } catch (e: Exception) {
                        false
                    }
                }
                if (!healthy) startRecovery()
            }
            delay(20_000)
        }
    }

    /**
     * Best profile: every interval (minutes) while the setting is on, and connected when "only if
     * connected" is set, pings the selected profile's group with the ping settings and selects the
     * fastest (which restarts a running tunnel); with its notification on, says which one was chosen.
     */
    private suspend fun pickBestProfile() {
        val settings = SettingsManager(application)
        while (true) {
            delay((settings.bestProfileInterval.trim().toLongOrNull() ?: 10L).coerceAtLeast(1L) * 60_000L)
            if (!settings.isBestProfileEnabled) continue
            if (settings.isBestProfileOnlyIfConnected && _connectionState.value != ConnectionState.CONNECTED) continue
            val selected = repository.getSelectedProfile() ?: continue
            val group = repository.getAllProfiles().first().filter { it.subscriptionId == selected.subscriptionId }
            coroutineScope { PingAllProfilesJob(this@MainViewModel, group, this) }
            val pings = _pingStates.value
            val fastest = group.filter { (pings[it.id] as? PingState.Result)?.isError == false }
                .minByOrNull { (pings[it.id] as PingState.Result).timeMs } ?: continue
            if (fastest.id == selected.id) continue
            ProfileActionCoroutine(this, fastest.id, 1).perform()
            if (settings.isBestProfileNotificationEnabled) notifyBestProfile(fastest.name)
        }
    }

    private fun notifyBestProfile(name: String) {
        val manager = application.getSystemService(NotificationManager::class.java) ?: return
        val strings = AppStrings.get()
        if (manager.getNotificationChannel(BEST_PROFILE_CHANNEL) == null) {
            manager.createNotificationChannel(NotificationChannel(BEST_PROFILE_CHANNEL, strings.notifTitle(), NotificationManager.IMPORTANCE_DEFAULT))
        }
        manager.notify(BEST_PROFILE_NOTIFICATION, Notification.Builder(application, BEST_PROFILE_CHANNEL)
            .setSmallIcon(R.drawable.ic_tile_flare).setContentTitle(strings.readReceiptsSectionTitle()).setContentText(name)
            .setAutoCancel(true).build())
    }

    // Connection

    fun connectOrDisconnect() {
        if (_connectionState.value == ConnectionState.DISCONNECTED) startVpn() else stopVpn(true)
    }

    /** Connects with the selected profile; with none selected only a warning toast is shown. */
    fun startVpn() {
        viewModelScope.launch {
            ensureInitialized()
            val profile = repository.getSelectedProfile()
            if (profile == null) {
                ToastManager.show(ToastType.WARNING, AppStrings.get().noProfileSelected(), 2)
                return@launch
            }
            // FlareSuspendLambda case 10 (which can't come into the build): the chained config with the
            // settings' MTU and stack, then the service, or the consent intent for the activity.
            val settings = SettingsManager(application)
            val prepared = SingBoxManager.prepareConfigWithChaining(application, profile.configJson, settings)
            val config = patchMtu(prepared, settings.mtu, settings.tunStack)
            val consent = VpnService.prepare(application)
            if (consent != null) {
                _importEvent.emit(PermissionNeeded(consent))
                return@launch
            }
            _connectionState.value = ConnectionState.CONNECTING
            application.startService(
                Intent(application, FlareVpnService::class.java).setAction("flare.client.app.START_VPN")
                    .putExtra("flare.client.app.CONFIG_JSON", config)
                    .putExtra("flare.client.app.PROFILE_NAME", profile.name)
            )
        }
    }

    /** Called after the user granted the VPN consent. */
    fun startVpnFromUi() {
        startVpn()
    }

    /** Stops the tunnel; [userAction] also clears the chain when "reset chain on disconnect" is on. */
    fun stopVpn(userAction: Boolean) {
        val settings = SettingsManager(application)
        _connectionState.value = ConnectionState.DISCONNECTING
        val intent = Intent("flare.client.app.STOP_VPN")
            .setClassName(application, "flare.client.app.service.FlareVpnService")
        try {
            application.startService(intent)
        } catch (e: Exception) {
            Log.e(TAG, "Failed to stop the VPN service", e)
        }
        if (userAction && settings.isResetChainOnDisconnect) {
            _chainedProfileIds.value = emptyList()
            settings.chainedProfileIdsString = ""
        }
        _connectionState.value = ConnectionState.DISCONNECTED
    }

    /** Restarts a stalled tunnel (from the health check). */
    fun startRecovery() {
        if (_connectionState.value != ConnectionState.CONNECTED) return
        viewModelScope.launch {
            stopVpn(false)
            delay(500)
            startVpn()
        }
    }

    /** Sets [mtu] and [tunStack] on the tun inbounds of a sing-box config. */
    fun patchMtu(config: String, mtu: String, tunStack: String): String {
        return try {
            val root = JSONObject(config)
            val inbounds = root.optJSONArray("inbounds") ?: return config
            for (i in 0 until inbounds.length()) {
                val inbound = inbounds.optJSONObject(i) ?: continue
                if (inbound.optString("type") != "tun") continue
                mtu.trim().toIntOrNull()?.let { inbound.put("mtu", it) }
                if (tunStack.isNotBlank()) inbound.put("stack", tunStack)
            }
            root.toString()
        } catch (e: Exception) {
            Log.e(TAG, "Failed to patch MTU", e)
            config
        }
    }

    // Server notice

    /**
     * Fetches the server notice from the address in the setting [NOTICE_URL_KEY] (the code names
     * none, so with the setting blank nothing is fetched): JSON with NoticeState's field names. A
     * notice to show that isn't the one already held is published through
     * UpdateConnectionStateCoroutine.
     */
    suspend fun checkNoticeFromServer(app: Application, settings: SettingsManager) {
        ensureInitialized()
        val url = app.getSharedPreferences(SettingsManager.PREFS_NAME, Application.MODE_PRIVATE).getString(NOTICE_URL_KEY, "")
        if (url.isNullOrBlank()) return
        val json = withContext(Dispatchers.IO) {
            httpClient.newCall(Request.Builder().url(url).build()).execute().use {
                if (it.isSuccessful) JSONObject(it.body.string()) else null
            }
        } ?: return
        val id = json.optInt("id")
        if (!json.optBoolean("needsToShow") || id == _noticeState.value.id) return
        val text = listOf("titleRu", "titleEn", "textRu", "textEn", "actionTextRu", "actionTextEn", "actionUrl").map { json.optString(it) }
        viewModelScope.launch(
            Dispatchers.Main,
            block = UpdateConnectionStateCoroutine(this, id, text[0], text[1], text[2], text[3], text[4], text[5], text[6], null)
                as suspend CoroutineScope.() -> Unit,
        )
    }

    fun dismissNotice() {
        _noticeState.update { if (it.needsToShow) NoticeState.copyHidden(it) else it }
    }

    // Import (ClipboardImportLambda)

    /** ClipboardImportLambda's job (that file can't come into the build): parse, store, report. */
    fun importFromClipboard(text: String) {
        viewModelScope.launch {
            ensureInitialized()
            val settings = SettingsManager(application)
            val result = ClipboardParser.parse(application, text, if (settings.isHwidEnabled) hwid else null, Build.MODEL, Build.VERSION.RELEASE, settings.subUserAgent)
            val strings = AppStrings.get()
            val event = when (result) {
                is ClipboardParser.ParseResult.SingleProfile -> {
                    repository.insertProfile(result.profile)
                    SuccessImportEvent(String.format(strings.profileImportedFormat(), result.profile.name))
                }
                is ClipboardParser.ParseResult.MultipleProfiles -> {
                    result.profiles.forEach { repository.insertProfile(it) }
                    SuccessImportEvent(String.format(strings.profilesImportedFormat(), result.profiles.size))
                }
                is ClipboardParser.ParseResult.Subscription -> {
                    repository.insertSubscriptionWithProfiles(result.subscription, result.profiles)
                    SuccessImportEvent(String.format(strings.subscriptionImportedFormat(), result.subscription.name))
                }
                is ClipboardParser.ParseResult.Error -> ErrorImportEvent(result.message)
            }
            _importEvent.emit(event)
        }
    }

    // Profiles

    fun selectProfile(id: Long) {
        viewModelScope.launch { ProfileActionCoroutine(this@MainViewModel, id, 1).perform() }
    }

    fun deleteProfile(id: Long, name: String) {
        viewModelScope.launch { DeleteProfileJob(this@MainViewModel, id, name).invoke() }
    }

    /** Deletes the subscription [id] with its profiles, or the stand-alone profiles for -1. */
    fun deleteSubscription(id: Long) {
        viewModelScope.launch {
            val name = if (id == -1L) AppStrings.get().defaultSubscriptionName() else repository.getAllSubscriptions().first().find { it.id == id }?.name ?: ""
            RemoveProfileJob(this@MainViewModel, id, name, 0).invoke()
        }
    }

    fun toggleProfileInChain(id: Long) {
        viewModelScope.launch { ProfileActionCoroutine(this@MainViewModel, id, 3).perform() }
    }

    fun fetchProfileForEditing(id: Long) {
        viewModelScope.launch { ProfileActionCoroutine(this@MainViewModel, id, 0).perform() }
    }

    fun setEditingProfile(profile: ProfileEntity?) {
        _editingProfile.value = profile
    }

    /** Saves an edited config (RemoveProfileJob mode 1), then the name. */
    fun updateProfile(id: Long, name: String, configJson: String) {
        viewModelScope.launch {
            RemoveProfileJob(this@MainViewModel, id, configJson, 1).invoke()
            repository.getProfileById(id)?.let { repository.insertProfile(it.copy(name = name)) }
        }
    }

    suspend fun getProfileById(id: Long): ProfileEntity? = repository.getProfileById(id)

    // Subscriptions

    fun toggleSubscriptionExpanded(id: Long) {
        expandedSubs.update { if (id in it) it - id else it + id }
    }

    fun collapseAllSubscriptions() {
        expandedSubs.value = emptySet()
    }

    /** Pins or unpins; -1 is the stand-alone group, whose pin lives in the settings. */
    fun toggleSubscriptionPinned(id: Long) {
        viewModelScope.launch {
            ProfileActionCoroutine(this@MainViewModel, id, 4).perform()
            if (id == -1L) virtualPinChanges.value++
        }
    }

    /** RefreshSubscriptionCoroutine. */
    fun refreshSubscription(subscription: SubscriptionEntity) {
        viewModelScope.launch { refreshOneSubscription(this@MainViewModel, subscription) }
    }

    /** ProfileCoroutine(vm, list): refreshes each through RefreshSubscriptionJob; the auto-updater waits for it. */
    suspend fun refreshSubscriptions(subscriptions: List<SubscriptionEntity>): Int {
        val settings = SettingsManager(application)
        val source = if (settings.isHwidEnabled) hwid else ""
        val selected = repository.getSelectedProfile()
        val updated = subscriptions.filter { it.url.isNotBlank() }.count { RefreshSubscriptionJob(this, it, application, source, settings).run() }
        // The refreshed rows have new ids: the selection moves to the one with its uri, name and subscription.
        if (selected != null) {
            val match = repository.getAllProfiles().first().find { it.uri == selected.uri && it.name == selected.name && it.subscriptionId == selected.subscriptionId }
            match?.let { repository.selectProfile(it.id) }
            _selectedProfileId.value = match?.id
        }
        if (updated > 0) ToastManager.show(ToastType.SUCCESS, String.format(AppStrings.get().subscriptionsUpdatedFormat, updated), 4)
        else if (subscriptions.isNotEmpty()) ToastManager.show(ToastType.ERROR, AppStrings.get().subscriptionsUpdateFailed, 4)
        return updated
    }

    /** SubscriptionSyncJob case 1; the auto-updater waits for it, back-off included. */
    suspend fun refreshAllSubscriptions() {
        ensureInitialized()
        // The auto-updater's global interval counts from a good refresh; after a failed one it waits 60 s.
        if (refreshSubscriptions(repository.getAllSubscriptions().first()) > 0) SettingsManager(application).lastSubUpdateTime = System.currentTimeMillis()
        else delay(60_000)
    }

    // Ping

    /** Speed-tests the profiles of one group (-1: stand-alone). */
    fun speedTestSubscription(id: Long) {
        viewModelScope.launch { ProfileActionCoroutine(this@MainViewModel, id, 2).perform() }
    }

    fun speedTestProfile(profiles: List<ProfileSummary>) {
        viewModelScope.launch { PingAllProfilesJob(this@MainViewModel, profiles, this) }
    }

    // Routing

    /** A rule set's file in the core's rule directory; a switched-off set keeps its file as `.srs.off`. */
    private fun routingRuleFile(tag: String, enabled: Boolean) =
        File(SingBoxManager.ruleSetDir(application), if (enabled) "$tag.srs" else "$tag.srs.off")

    private fun loadRoutingRules(): List<RoutingRule> {
        val settings = SettingsManager(application)
        return RoutingRule.DEFAULT_URLS.map { (tag, url) ->
            RoutingRule(
                tag, tag.uppercase(), url = settings.getRoutingRuleUrl(tag, url),
                enabled = routingRuleFile(tag, true).isFile, lastUpdated = RoutingRule.lastUpdate(settings, tag),
            )
        }
    }

    private fun updateRoutingRule(tag: String, change: (RoutingRule) -> RoutingRule) =
        _routingRules.update { rules -> rules.map { if (it.tag == tag) change(it) else it } }

    /**
     * ViewModelActionHandler kind 0: downloads the rule set whose URL is [url] into the core's rule
     * directory (switching it on); UpdateRoutingRulesJob then records the time and says so.
     */
    fun downloadRoutingRule(url: String) {
        val rule = _routingRules.value.firstOrNull { it.url == url && !it.isDownloading } ?: return
        updateRoutingRule(rule.tag) { it.copy(isDownloading = true, error = null, failed = false, progress = 0) }
        viewModelScope.launch {
            val error = withContext(Dispatchers.IO) {
                try {
                    httpClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
                        if (!response.isSuccessful) return@withContext "HTTP ${response.code}"
                        val bytes = response.body.bytes()
                        SingBoxManager.ruleSetDir(application).mkdirs()
                        routingRuleFile(rule.tag, true).writeBytes(bytes)
                        routingRuleFile(rule.tag, false).delete()
                        null
                    }
                } catch (e: Exception) {
                    e.message ?: e.toString()
                }
            }
            if (error == null) {
                updateRoutingRule(rule.tag) { it.copy(enabled = true) }
                UpdateRoutingRulesJob(rule.tag, SettingsManager(application), System.currentTimeMillis(), this@MainViewModel, null)
                    .invoke(this, null)
            } else {
                Log.w(TAG, "Routing rule ${rule.tag} download failed: $error")
                updateRoutingRule(rule.tag) { it.copy(isDownloading = false, failed = true, error = error) }
                ToastManager.show(ToastType.ERROR, AppStrings.get().routingDownloadFailedText(), 3)
            }
        }
    }

    /** The card's URL: saved as the rule set's setting, then downloaded from. */
    fun setRoutingRuleUrl(tag: String, url: String) {
        SettingsManager(application).setRoutingRuleUrl(tag, url)
        updateRoutingRule(tag) { it.copy(url = url) }
    }

    /** The card's switch: the core uses the set only while on; switching on a set never downloaded downloads it. */
    fun toggleRoutingRule(tag: String, enabled: Boolean) {
        val rule = _routingRules.value.firstOrNull { it.tag == tag } ?: return
        val from = routingRuleFile(tag, !enabled)
        if (from.isFile) {
            from.renameTo(routingRuleFile(tag, enabled))
            updateRoutingRule(tag) { it.copy(enabled = enabled) }
        } else if (enabled) {
            downloadRoutingRule(rule.url)
        }
    }

    /** The card's remove: deletes the downloaded set, clears its time and brings back its default URL. */
    fun removeRoutingRule(tag: String) {
        val settings = SettingsManager(application)
        routingRuleFile(tag, true).delete()
        routingRuleFile(tag, false).delete()
        RoutingRule.clearLastUpdate(settings, tag)
        settings.setRoutingRuleUrl(tag, null)
        val url = RoutingRule.DEFAULT_URLS[tag] ?: return
        updateRoutingRule(tag) { it.copy(url = url, enabled = false, lastUpdated = 0L, error = null, failed = false) }
    }

    // Display list

    /**
     * The home list from the database rows: subscriptions (pinned first, by pin time) and, when
     * there are stand-alone profiles, their group with id -1; each expanded group is followed by
     * its profiles, whose corner types join them into one card. Selection, pings and refreshing
     * marks are read by the rows from their own flows.
     */
    @Suppress("UNUSED_PARAMETER")
    fun buildDisplayList(
        subscriptions: List<*>,
        standalone: List<*>,
        grouped: Map<*, *>,
        expandedKeys: Set<*>,
        selectedId: Long?,
        pingMap: Map<*, *>,
        refreshingKeys: Set<*>,
    ): List<DisplayItem> {
        val groups = subscriptions.filterIsInstance<SubscriptionEntity>().toMutableList()
        if (standalone.isNotEmpty()) {
            val settings = SettingsManager(application)
            val pinned = if (settings.isVirtualSubscriptionPinned) settings.virtualSubscriptionPinnedTime.coerceAtLeast(1L) else 0L
            groups.add(SubscriptionEntity(id = -1L, name = AppStrings.get().defaultSubscriptionName(), url = "", upload = 0L, download = 0L, total = 0L, lastUpdated = 0L, pinned = pinned))
        }
        val ordered = groups.sortedWith(compareBy<SubscriptionEntity>({ it.pinned <= 0L }, { if (it.pinned > 0L) it.pinned else 0L }))
        val items = ArrayList<DisplayItem>()
        for (sub in ordered) {
            val expanded = sub.id in expandedKeys
            items.add(DisplayItem.SubscriptionItem(sub, expanded))
            if (!expanded) continue
            val profiles = (if (sub.id == -1L) standalone else grouped[sub.id] as List<*>? ?: emptyList<Any>())
                .filterIsInstance<ProfileSummary>()
            profiles.forEachIndexed { index, profile ->
                items.add(DisplayItem.ProfileItem(profile, DisplayItem.CornerType.at(index, profiles.size)))
            }
        }
        return items
    }

    companion object {
        private const val TAG = "MainViewModel"
        private const val BEST_PROFILE_CHANNEL = "flare_best_profile"
        private const val BEST_PROFILE_NOTIFICATION = 2

        /** MainViewModelAction's default kind: the state the connect button shows. */
        @JvmStatic
        fun computeState(vm: MainViewModel): Any = vm._connectionState.value

        /** The setting that holds the server notice's address. */
        const val NOTICE_URL_KEY = "notice_url"
    }
}
