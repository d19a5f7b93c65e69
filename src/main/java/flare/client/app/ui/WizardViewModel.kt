/*
 * Drives the server wizard as a state machine over WizardStep. The screen edits the compose*
 * fields, nextStep and previousStep move between steps, and entering PROGRESS or FLARE_PROGRESS
 * launches a background job. The set-up job builds a VpnServerConfig from the form and gets a Plan
 * from ServerSetupCommands. It then signs in over SSH with trust-on-first-use host keys, runs each
 * step while checking its exit code, and imports the plan's link as a profile. The free-list job
 * downloads a list of links and stores them as one subscription. Both jobs write their results
 * back into the compose states from an IO thread and are cancelled when the user backs out or
 * resets.
 */
package flare.client.app.ui

import android.util.Base64
import java.util.concurrent.TimeUnit
import okhttp3.Request
import okhttp3.OkHttpClient
import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import flare.client.app.data.SettingsManager
import flare.client.app.data.db.AppDatabase
import flare.client.app.data.model.ProfileEntity
import flare.client.app.data.model.SubscriptionEntity
import flare.client.app.data.parser.ClipboardParser
import flare.client.app.data.repository.ProfileRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.schmizz.sshj.SSHClient
import net.schmizz.sshj.common.SecurityUtils
import net.schmizz.sshj.transport.verification.HostKeyVerifier
import org.bouncycastle.jce.provider.BouncyCastleProvider
import unnamed.ServerType
import unnamed.SshSettingsStore
import unnamed.SubscriptionTier
import unnamed.VpnProtocol
import unnamed.VpnServerConfig
import unnamed.WizardStatusCollector
import unnamed.WizardStep
import java.io.IOException
import java.security.PublicKey
import java.security.Security

/**
 * The server wizard (home page 2): Flare's servers (the free list, or the Plus/Premium tariffs) or
 * the user's own server, set up over SSH. The compose* states are what the wizard screen shows;
 * nextStep starts the set-up job (on PROGRESS) and the free-list job (on FLARE_PROGRESS).
 */
class WizardViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The single step variable that every transition reads and writes. The free-list job also sets
     * it when it finishes.
     */
    var composeWizardStep by mutableStateOf(WizardStep.CARDS)
    var composeSelectedServerType by mutableStateOf<ServerType?>(null)
    var composeSelectedProtocol by mutableStateOf(VpnProtocol.XRAY)
    var composeSelectedTariff by mutableStateOf<SubscriptionTier?>(null)

    var composeSshProfileName by mutableStateOf("")
    var composeSshIp by mutableStateOf("")
    /**
     * Ports are kept as typed text. port() turns them into 1..65535 or null, and the validity
     * checks refuse to advance while it gives null.
     */
    var composeSshPort by mutableStateOf("22")
    var composeSshUser by mutableStateOf("root")
    var composeSshPassword by mutableStateOf("")

    var composeXrayPort by mutableStateOf("443")
    var composeXraySni by mutableStateOf("")
    var composeXrayObfsPassword by mutableStateOf("")
    var composeXrayPortHoppingEnabled by mutableStateOf(false)
    /**
     * Accepted as from-to or from:to, since hoppingRange parses both.
     */
    var composeXrayPortHoppingValue by mutableStateOf("20000-30000")

    var composeSetupStatus by mutableStateOf("")
    /**
     * Runs from 0 to 100. nextStep only leaves PROGRESS once this reaches 100, which the set-up
     * job sets after the profile is stored.
     */
    var composeSetupProgress by mutableFloatStateOf(0f)
    var composeSetupError by mutableStateOf<String?>(null)
    var composeFreeSubscriptionSuccess by mutableStateOf(false)

    /** Where the free server list is downloaded from: the setting [FREE_LIST_URL_KEY], by default [DEFAULT_FREE_LIST_URL]. */
    @JvmField
    val freeListUrl: String = application.getSharedPreferences(SettingsManager.PREFS_NAME, Application.MODE_PRIVATE)
        .getString(FREE_LIST_URL_KEY, DEFAULT_FREE_LIST_URL) ?: DEFAULT_FREE_LIST_URL

    /** The running set-up job, if any. */
    var setupJob: Job? = null
        /**
         * Only startSetup replaces the job, and it cancels the previous one first.
         */
        private set

    /** The running free-list job, if any. */
    var freeListJob: Job? = null
        /**
         * Only startFreeList replaces the job, and it cancels the previous one first.
         */
        private set

    /**
     * The password only has to be non-empty, so one made of spaces passes. The host must be
     * non-blank with no inner space: " host " passes and "my host" fails.
     */
    val isSshConfigValid: Boolean
        get() = composeSshIp.isNotBlank() && !composeSshIp.trim().contains(' ') && port(composeSshPort) != null &&
            composeSshUser.isNotBlank() && composeSshPassword.isNotEmpty()

    val isXrayConfigValid: Boolean
        get() {
            // Every protocol needs a valid listening port first.
            if (port(composeXrayPort) == null) return false
            return when (composeSelectedProtocol) {
                // Reality needs a real handshake host, so the SNI must match HOST_NAME.
                VpnProtocol.XRAY -> HOST_NAME.matches(composeXraySni.trim())
                VpnProtocol.HYSTERIA2 -> composeXrayObfsPassword.isNotEmpty() &&
                    (composeXraySni.isBlank() || HOST_NAME.matches(composeXraySni.trim())) &&
                    (!composeXrayPortHoppingEnabled || hoppingRange(composeXrayPortHoppingValue) != null)
                // These two need nothing beyond the port, because their keys and passwords are
                // made during set-up.
                VpnProtocol.SHADOWSOCKS, VpnProtocol.WIREGUARD -> true
            }
        }

    /**
     * Each case only moves forward when that step's input is valid, so a tap on an invalid step
     * changes nothing.
     */
    fun nextStep() {
        when (composeWizardStep) {
            // With no card chosen, the wizard stays on CARDS.
            WizardStep.CARDS -> when (composeSelectedServerType) {
                ServerType.FLARE -> composeWizardStep = WizardStep.TARIFF
                ServerType.CUSTOM -> composeWizardStep = WizardStep.SSH_CONFIG
                null -> Unit
            }
            WizardStep.SSH_CONFIG -> if (isSshConfigValid) composeWizardStep = WizardStep.PROTOCOL
            WizardStep.PROTOCOL -> composeWizardStep = WizardStep.XRAY_CONFIG
            // This is the only way into PROGRESS, so the job always starts from a form that has
            // just been validated.
            WizardStep.XRAY_CONFIG -> if (isXrayConfigValid) {
                composeWizardStep = WizardStep.PROGRESS
                startSetup()
            }
            // After a failure, progress stays below 100 and this does nothing.
            WizardStep.PROGRESS -> if (composeSetupProgress >= 100f) composeWizardStep = WizardStep.SUCCESS
            // Only the free tier continues here; any other tariff leaves the wizard on TARIFF.
            WizardStep.TARIFF -> if (composeSelectedTariff == SubscriptionTier.FREE) {
                composeWizardStep = WizardStep.FLARE_PROGRESS
                startFreeList()
            }
            // The free-list job moves to FLARE_SUCCESS by itself.
            WizardStep.FLARE_PROGRESS -> Unit
            // Both success pages start over, which also clears every field.
            WizardStep.SUCCESS, WizardStep.FLARE_SUCCESS -> reset()
        }
    }

    fun previousStep() {
        when (composeWizardStep) {
            WizardStep.CARDS -> Unit
            // Going back from SUCCESS lands on CARDS rather than PROGRESS, so a finished set-up
            // can't be re-entered.
            WizardStep.SSH_CONFIG, WizardStep.TARIFF, WizardStep.SUCCESS -> composeWizardStep = WizardStep.CARDS
            WizardStep.PROTOCOL -> composeWizardStep = WizardStep.SSH_CONFIG
            WizardStep.XRAY_CONFIG -> composeWizardStep = WizardStep.PROTOCOL
            // Cancellation only takes effect between commands, because a command already running
            // blocks inside the SSH client. The form is kept for another try.
            WizardStep.PROGRESS -> {
                setupJob?.cancel()
                composeWizardStep = WizardStep.XRAY_CONFIG
            }
            // Backing out also cancels the download. From FLARE_SUCCESS the job has normally
            // already ended, so the cancel changes nothing.
            WizardStep.FLARE_PROGRESS, WizardStep.FLARE_SUCCESS -> {
                freeListJob?.cancel()
                composeWizardStep = WizardStep.TARIFF
            }
        }
    }

    /**
     * Cancels both jobs, then puts every field back to the value it was declared with.
     */
    fun reset() {
        setupJob?.cancel()
        freeListJob?.cancel()
        composeWizardStep = WizardStep.CARDS
        composeSelectedServerType = null
        composeSelectedProtocol = VpnProtocol.XRAY
        composeSelectedTariff = null
        composeSshProfileName = ""
        composeSshIp = ""
        composeSshPort = "22"
        composeSshUser = "root"
        composeSshPassword = ""
        composeXrayPort = "443"
        composeXraySni = ""
        composeXrayObfsPassword = ""
        composeXrayPortHoppingEnabled = false
        composeXrayPortHoppingValue = "20000-30000"
        composeSetupStatus = ""
        composeSetupProgress = 0f
        composeSetupError = null
        composeFreeSubscriptionSuccess = false
    }

    /** The server the SSH form and the protocol settings describe. */
    fun buildServerConfig(): VpnServerConfig {
        // Port hopping only applies to Hysteria2, and the range is rewritten in dash form:
        // "20000:30000" gives "20000-30000". An invalid range gives null, which means no hopping.
        val hopping = if (composeSelectedProtocol == VpnProtocol.HYSTERIA2 && composeXrayPortHoppingEnabled) {
            hoppingRange(composeXrayPortHoppingValue)?.let { "${it.first}-${it.last}" }
        } else null
        // Every field except the passwords is trimmed. The 22 and 443 fallbacks only matter if an
        // unvalidated form reaches this point.
        return VpnServerConfig(composeSshIp.trim(), port(composeSshPort) ?: 22, composeSshUser.trim(), composeSshPassword,
            port(composeXrayPort) ?: 443, composeXraySni.trim(), composeXrayObfsPassword, "", hopping)
    }

    // ---- the set-up job -------------------------------------------------------------------------

    /** Sets the chosen protocol's server up over SSH and adds its profile. */
    fun startSetup(): Job {
        // Starting again cancels a running set-up and clears the last error, progress and status.
        setupJob?.cancel()
        composeSetupError = null
        composeSetupProgress = 0f
        composeSetupStatus = ""
        // The form is read here, before the job starts, so edits made while it runs don't affect
        // it.
        val protocol = composeSelectedProtocol
        val config = buildServerConfig()
        val name = composeSshProfileName.trim()
        return viewModelScope.launch(Dispatchers.IO) { runSetup(protocol, config, name) }.also { setupJob = it }
    }

    /**
     * coroutineScope makes the collectors children of the set-up job. Cancelling setupJob cancels
     * them too, and the scope can't return until the finally block cancels them.
     */
    private suspend fun runSetup(protocol: VpnProtocol, config: VpnServerConfig, name: String) = coroutineScope {
        val store = SshSettingsStore(getApplication())
        val collectors = listOf(
            launch { WizardStatusCollector(0, store, this@WizardViewModel).collect() },
            launch { WizardStatusCollector(1, store, this@WizardViewModel).collect() },
        )
        // report publishes the status through store.statusFlow, which the collectors were given
        // the store to read, and sets progress directly.
        fun report(status: String, progress: Float) {
            store.statusFlow.value = status
            composeSetupProgress = progress
        }
        try {
            report("Connecting to ${config.host}:${config.sshPort}", 5f)
            // A null result means no key is stored for this server yet, so the first key seen is
            // accepted and saved.
            val known = store.loadHostKey(config) as String?
            val plan = ServerSetupCommands.plan(protocol, config, name)
            // Done before connecting, so key exchange and host-key parsing can use the full
            // provider.
            useFullBouncyCastle()
            SSHClient().use { client ->
                client.connectTimeout = CONNECT_TIMEOUT_MS
                // COMMAND_TIMEOUT_MS is ten minutes, far longer than the 15-second connect
                // timeout, because steps such as the install can take a while.
                client.timeout = COMMAND_TIMEOUT_MS
                // Added before connect, so the server's key is checked during the handshake.
                client.addHostKeyVerifier(HostKeyCheck(store, config, known))
                client.connect(config.host, config.sshPort)
                report("Signing in as ${config.user}", 10f)
                // Password sign-in only. A wrong password throws and ends up in composeSetupError.
                client.authPassword(config.user, config.pass)
                plan.steps.forEachIndexed { i, step ->
                    ensureActive()
                    // Step progress spreads from 15 towards 90: with 5 steps they start at 15, 30,
                    // 45, 60 and 75.
                    report(step.status, 15f + 75f * i / plan.steps.size)
                    SshSettingsStore.runRemoteCommand(store, client, step.command)
                    // A missing exit code counts as success. Any nonzero code stops the plan, so a
                    // failed check means the server is never started.
                    val code = store.exitCode.value as? Int
                    if (code != null && code != 0) throw IOException("${step.status}: the command failed (exit code $code)")
                }
            }
            report("Adding the profile", 95f)
            // The profile is built from the plan's link by the same parser used for imported
            // links.
            val profile = ClipboardParser.buildProfileFromUri(getApplication(), plan.link, null)
            ProfileRepository(AppDatabase.getInstance(getApplication())).insertProfile(profile)
            report("Server is ready", 100f)
            // composeSetupStatus is written directly here, because report only touches the status
            // flow.
            composeSetupStatus = "Server is ready"
        } catch (e: CancellationException) {
            // Rethrown so that backing out is not shown as a failure.
            throw e
        } catch (e: Exception) {
            // Falls back to the exception's class name when it has no message.
            composeSetupError = e.message ?: e.javaClass.simpleName
            composeSetupStatus = "Set-up failed"
        } finally {
            // Runs on success, failure and cancellation alike.
            collectors.forEach { it.cancel() }
        }
    }

    /**
     * Android ships a cut-down provider under the name "BC" that lacks what sshj needs (X25519,
     * Ed25519 host keys); the full Bouncy Castle on the class path takes its place.
     */
    private fun useFullBouncyCastle() = synchronized(Security::class.java) {
        // Checks the class, not just the name, because the platform's own provider is registered
        // under the same name. Inserting at position 1 makes the full provider preferred. The lock
        // stops two set-ups from swapping providers at once.
        if (Security.getProvider(BouncyCastleProvider.PROVIDER_NAME) !is BouncyCastleProvider) {
            Security.removeProvider(BouncyCastleProvider.PROVIDER_NAME)
            Security.insertProviderAt(BouncyCastleProvider(), 1)
        }
    }

    /** Trust on first use: the first key seen for host:port is stored, later ones must match it. */
    private class HostKeyCheck(
        private val store: SshSettingsStore,
        private val config: VpnServerConfig,
        private val known: String?,
    ) : HostKeyVerifier {
        /**
         * The hostname and port passed in are ignored; the key is stored and looked up under the
         * wizard's host and SSH port.
         */
        override fun verify(hostname: String, port: Int, key: PublicKey): Boolean {
            val fingerprint = SecurityUtils.getFingerprint(key)
            // With nothing stored yet, this fingerprint is saved and accepted, and every later
            // connection must present the same key.
            if (known == null) {
                store.prefs.edit()
                    .putString(SshSettingsStore.hostKeyName(store, config.host, config.sshPort), fingerprint).apply()
                return true
            }
            // A changed key is refused, which makes connect throw and the set-up report an error.
            return known == fingerprint
        }

        /**
         * No stored algorithm preference is offered, so the client keeps its default host-key
         * algorithm order.
         */
        override fun findExistingAlgorithms(hostname: String, port: Int): List<String> = emptyList()
    }

    // ---- the free-list job ----------------------------------------------------------------------

    /** Downloads the free server list, adds it as a subscription and goes to FLARE_SUCCESS. */
    fun startFreeList(): Job {
        // Restarting cancels a running download and clears the earlier success flag.
        freeListJob?.cancel()
        composeFreeSubscriptionSuccess = false
        return viewModelScope.launch(Dispatchers.IO) {
            // Any download failure becomes an empty list, except cancellation, which must
            // propagate.
            val profiles = try {
                downloadFreeList()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                emptyList()
            }
            // An empty list adds no subscription and leaves the success flag false, but the wizard
            // still moves on to FLARE_SUCCESS.
            if (profiles.isNotEmpty()) {
                ProfileRepository(AppDatabase.getInstance(getApplication()))
                    .insertSubscriptionWithProfiles(SubscriptionEntity(0L, FREE_SUBSCRIPTION_NAME, freeListUrl, 0L, 0L, 0L), profiles)
                composeFreeSubscriptionSuccess = true
            }
            composeWizardStep = WizardStep.FLARE_SUCCESS
        }.also { freeListJob = it }
    }

    /**
     * Downloads [freeListUrl] and builds a profile from each line: plain links, or URL-safe Base64 of
     * them. This is BackgroundTaskCoroutine's mode 3, which can't come into the build (its mode 1
     * reads private foundation members); every failure gives an empty list.
     */
    private suspend fun downloadFreeList(): List<ProfileEntity> = withContext(Dispatchers.IO) {
        try {
            // A new client is built for each download, with 15 s to connect and 20 s per read.
            val client = OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS).build()
            client.newCall(Request.Builder().url(freeListUrl).build()).execute().use { response ->
                if (!response.isSuccessful) return@withContext emptyList()
                val text = response.body.string().trim()
                // Only text starting with one of these three schemes counts as plain; anything
                // else is tried as Base64.
                val plain = text.startsWith("vless://") || text.startsWith("vmess://") || text.startsWith("ss://")
                val body = if (plain) text else try {
                    // Line breaks are removed, the URL-safe alphabet is mapped back to standard
                    // Base64, and padding is restored. A 10-character body has length % 4 == 2 and
                    // gets "==". A remainder of 1 can't be valid, gets no padding, and ends in the
                    // catch.
                    var encoded = text.replace("\r", "").replace("\n", "").replace('-', '+').replace('_', '/')
                    encoded += when (encoded.length % 4) { 2 -> "=="; 3 -> "="; else -> "" }
                    // Flag 0 is Base64.DEFAULT. If decoding throws, the original text is used as
                    // it is.
                    String(Base64.decode(encoded, 0), Charsets.UTF_8).trim()
                } catch (e: Exception) {
                    text
                }
                // Each non-empty trimmed line is parsed on its own, and lines the parser rejects
                // are dropped, so one bad link doesn't lose the rest.
                body.lines().map { it.trim() }.filter { it.isNotEmpty() }.mapNotNull { line ->
                    try {
                        ClipboardParser.buildProfileFromUri(getApplication(), line, null)
                    } catch (e: Exception) {
                        null
                    }
                }
            }
        } catch (e: Exception) {
            // Network and read errors also give an empty list.
            emptyList()
        }
    }

    companion object {
        /** The first commit's placeholder address of the free list. */
        const val DEFAULT_FREE_LIST_URL =
            "https://raw.githubusercontent.com/example-owner/example-lists/refs/heads/main/BLACK_VLESS_RUS.txt"
        /** The setting of the app's settings file that holds the free list's address. */
        const val FREE_LIST_URL_KEY = "free_list_url"
        /**
         * The name of the subscription the free list is stored under.
         */
        const val FREE_SUBSCRIPTION_NAME = "Flare Free"
        /**
         * Milliseconds given to the SSH client as its connect timeout.
         */
        private const val CONNECT_TIMEOUT_MS = 15_000
        private const val COMMAND_TIMEOUT_MS = 600_000
        /**
         * Letters, digits, dots and hyphens, beginning and ending with a letter or digit.
         * "example.com" and "a" match; "-a" and "a." don't.
         */
        private val HOST_NAME = Regex("[A-Za-z0-9]([A-Za-z0-9.-]*[A-Za-z0-9])?")

        /**
         * Lets Java code read the selected protocol through a static method.
         */
        @JvmStatic
        fun getSelectedProtocol(viewModel: WizardViewModel): VpnProtocol = viewModel.composeSelectedProtocol

        /**
         * Trims, then accepts only 1..65535: "0", "65536" and "abc" give null, while " 443 " gives
         * 443.
         */
        private fun port(text: String): Int? = text.trim().toIntOrNull()?.takeIf { it in 1..65535 }

        private fun hoppingRange(text: String): IntRange? {
            // Either separator works, but a mixed string such as "1-2:3" splits into three parts
            // and fails.
            val parts = text.trim().split('-', ':')
            if (parts.size != 2) return null
            val from = port(parts[0]) ?: return null
            val to = port(parts[1]) ?: return null
            // The range must strictly rise: "30000-20000" and "20000-20000" both give null.
            return if (from < to) from..to else null
        }
    }
}
