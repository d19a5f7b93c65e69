/*
 * Runs the custom-server setup of WizardViewModel against an Apache SSHD server on 127.0.0.1. The
 * server accepts only root with password secret. Instead of executing commands, it records each
 * command line and exits with status 0. fillCustom takes the wizard through the server-type, SSH
 * and protocol steps; runSetup then starts the setup and joins setupJob, so tests call them in
 * that order. Assertions then inspect the recorded commands, the host key stored in the
 * flare_settings preferences, and the profiles in the database.
 */
package flare.client.app.ui.wizard

import android.app.Application
import android.content.Context
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import flare.client.app.data.db.AppDatabase
import flare.client.app.data.repository.ProfileRepository
import flare.client.app.ui.WizardViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.apache.sshd.server.Environment
import org.apache.sshd.server.ExitCallback
import org.apache.sshd.server.SshServer
import org.apache.sshd.server.channel.ChannelSession
import org.apache.sshd.server.command.Command
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.ServerType
import unnamed.VpnProtocol
import unnamed.WizardStep
import java.io.InputStream
import java.io.OutputStream
import java.util.Collections

/** The custom path of the wizard against an SSH server on 127.0.0.1 that records the commands. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WizardSetupTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Synchronized because commands are added on the server's threads while the test reads them on
     * its own thread.
     */
    private val commands: MutableList<String> = Collections.synchronizedList(mutableListOf())
    private lateinit var sshd: SshServer
    /**
     * JUnit builds a new instance for each test, so each test gets a fresh view model and no
     * wizard state carries over.
     */
    private val vm = WizardViewModel(app)

    /** Records the command line and ends it at once with exit status 0. */
    private inner class RecordingCommand(private val line: String) : Command {
        // The server hands over these streams and the exit callback before calling start. They are
        // kept so start can use them.
        private var out: OutputStream? = null
        private var err: OutputStream? = null
        private var exit: ExitCallback? = null
        override fun setInputStream(`in`: InputStream?) = Unit
        override fun setOutputStream(out: OutputStream?) { this.out = out }
        override fun setErrorStream(err: OutputStream?) { this.err = err }
        override fun setExitCallback(callback: ExitCallback?) { exit = callback }
        override fun destroy(channel: ChannelSession?) = Unit
        // Nothing is written to either stream. They are only flushed before exit status 0 is
        // reported, from a new thread, after start has returned.
        override fun start(channel: ChannelSession?, env: Environment?) {
            // The line is recorded before the exit is reported, so it is already in the list when
            // the client sees the command finish.
            commands += line
            Thread {
                out?.flush()
                err?.flush()
                exit?.onExit(0)
            }.start()
        }
    }

    @Before fun startServer() {
        sshd = SshServer.setUpDefaultServer().apply {
            host = "127.0.0.1"
            // Port 0 binds a free port. After start it is read through sshd.port, both for the
            // form and for the host-key preference name.
            port = 0
            // Generates a host key on start, and that key is presented to the client on each
            // connection.
            keyPairProvider = SimpleGeneratorHostKeyProvider()
            // Only root with secret is accepted, so the wrong-password test fails authentication
            // before any command runs.
            setPasswordAuthenticator { user, password, _ -> user == "root" && password == "secret" }
            setCommandFactory { _, line -> RecordingCommand(line) }
            start()
        }
    }

    @After fun stop() {
        // Stops the server immediately and closes the shared database, so neither carries over
        // into the next test.
        sshd.stop(true)
        AppDatabase.closeInstance()
    }

    /**
     * Leaves the wizard on the protocol settings with XRAY, port 8443 and the SNI set, ready for
     * runSetup. The PROTOCOL assertion fails early if the SSH form was rejected.
     */
    private fun fillCustom(password: String) {
        vm.composeSelectedServerType = ServerType.CUSTOM
        vm.nextStep()
        vm.composeSshProfileName = "My VPS"
        vm.composeSshIp = "127.0.0.1"
        vm.composeSshPort = sshd.port.toString()
        vm.composeSshUser = "root"
        vm.composeSshPassword = password
        vm.nextStep()
        assertEquals(WizardStep.PROTOCOL, vm.composeWizardStep)
        vm.composeSelectedProtocol = VpnProtocol.XRAY
        vm.nextStep()
        vm.composeXrayPort = "8443"
        vm.composeXraySni = "www.example.com"
    }

    /**
     * The step after the protocol settings starts the setup and shows PROGRESS. Joining setupJob
     * within 60 seconds waits for the whole run to end, whether it succeeds or fails.
     */
    private fun runSetup() {
        vm.nextStep()
        assertEquals(WizardStep.PROGRESS, vm.composeWizardStep)
        runBlocking { withTimeout(60_000) { vm.setupJob!!.join() } }
    }

    /**
     * Reads the current profile list once through a new repository over the shared database
     * instance.
     */
    private fun profiles() = runBlocking { ProfileRepository(AppDatabase.getInstance(app)).getAllProfiles().first() }

    @Test fun invalidFieldsAreRefused() {
        vm.nextStep()
        assertEquals(WizardStep.CARDS, vm.composeWizardStep)
        vm.composeSelectedServerType = ServerType.CUSTOM
        vm.nextStep()
        assertEquals(WizardStep.SSH_CONFIG, vm.composeWizardStep)
        // With IP and password still empty, Next keeps the form on SSH_CONFIG.
        vm.nextStep()
        assertEquals(WizardStep.SSH_CONFIG, vm.composeWizardStep)
        vm.composeSshIp = "127.0.0.1"
        vm.composeSshPassword = "secret"
        // Port 70000 keeps the form invalid even with IP and password set. Port 22 then lets it
        // pass.
        vm.composeSshPort = "70000"
        assertFalse(vm.isSshConfigValid)
        vm.nextStep()
        assertEquals(WizardStep.SSH_CONFIG, vm.composeWizardStep)
        vm.composeSshPort = "22"
        vm.nextStep()
        assertEquals(WizardStep.PROTOCOL, vm.composeWizardStep)
        vm.composeSelectedProtocol = VpnProtocol.XRAY
        vm.nextStep()
        assertEquals(WizardStep.XRAY_CONFIG, vm.composeWizardStep)
        // An SNI that is not a host name keeps the wizard on XRAY_CONFIG.
        vm.composeXraySni = "not a host"
        vm.nextStep()
        assertEquals(WizardStep.XRAY_CONFIG, vm.composeWizardStep)
        // HYSTERIA2 is checked with an obfs password and an empty SNI. The hopping range must run
        // low to high, so 30000-20000 is refused and 20000-30000 accepted.
        vm.composeSelectedProtocol = VpnProtocol.HYSTERIA2
        vm.composeXraySni = ""
        vm.composeXrayObfsPassword = "obfs"
        vm.composeXrayPortHoppingEnabled = true
        vm.composeXrayPortHoppingValue = "30000-20000"
        assertFalse(vm.isXrayConfigValid)
        vm.composeXrayPortHoppingValue = "20000-30000"
        assertTrue(vm.isXrayConfigValid)
        // No setup was started and no SSH command ran, because validation never let the wizard
        // reach PROGRESS.
        assertNull(vm.setupJob)
        assertTrue(commands.isEmpty())
    }

    @Test fun setupStoresHostKeyRunsCommandsAndAddsProfile() {
        fillCustom("secret")
        runSetup()

        assertNull(vm.composeSetupError)
        assertEquals(100f, vm.composeSetupProgress)
        val prefs = app.getSharedPreferences("flare_settings", Context.MODE_PRIVATE)
        // The host key is saved under ssh_host_key_ followed by host:port, the same name
        // aChangedHostKeyIsRefused seeds.
        assertNotNull(prefs.getString("ssh_host_key_127.0.0.1:${sshd.port}", null))

        assertTrue(commands.any { it.contains("sing-box.app/install.sh") })
        assertTrue(commands.any { it.startsWith("sing-box check") })
        // The restart must be the last recorded command, so it runs after the config is written
        // and checked.
        assertTrue(commands.last().contains("systemctl restart sing-box"))
        // Exactly one command writes the config, in the form echo <base64> | base64 -d > path. The
        // Base64 text sits between 'echo ' and the first ' |'.
        val written = commands.single { it.contains("base64 -d > /etc/sing-box/config.json") }
        val config = JSONObject(String(Base64.decode(written.substringAfter("echo ").substringBefore(" |"), Base64.DEFAULT)))
        val inbound = config.getJSONArray("inbounds").getJSONObject(0)
        assertEquals("vless", inbound.getString("type"))
        assertEquals(8443, inbound.getInt("listen_port"))
        assertEquals("www.example.com", inbound.getJSONObject("tls").getString("server_name"))

        // single fails if setup added no profile or more than one.
        val added = profiles().single()
        assertEquals("My VPS", added.name)
        // The address in the URI pairs the SSH IP with the listen port 8443, not with the SSH
        // port.
        assertTrue(added.uri, added.uri.startsWith("vless://") && added.uri.contains("@127.0.0.1:8443?"))

        // After a finished setup, the next step leaves PROGRESS for SUCCESS.
        vm.nextStep()
        assertEquals(WizardStep.SUCCESS, vm.composeWizardStep)
    }

    @Test fun hysteria2WithPortHoppingMakesACertificateAndOpensTheRange() {
        fillCustom("secret")
        // Steps back from the protocol settings to the protocol choice, keeping the SSH fields, so
        // HYSTERIA2 can be chosen.
        vm.previousStep()
        vm.composeSelectedProtocol = VpnProtocol.HYSTERIA2
        vm.nextStep()
        vm.composeXrayObfsPassword = "obfs-secret"
        vm.composeXrayPortHoppingEnabled = true
        vm.composeXrayPortHoppingValue = "20000-30000"
        runSetup()

        assertNull(vm.composeSetupError)
        // A self-signed certificate must be generated on the server with an openssl command.
        assertTrue(commands.any { it.contains("openssl req -x509") })
        // The range 20000-30000 becomes 20000:30000 in the redirect rule, which sends every port
        // in the range to the listen port 8443.
        assertTrue(commands.any { it.contains("--dport 20000:30000 -j REDIRECT --to-ports 8443") })
        val link = profiles().single().uri
        // The link carries the obfs password and the hopping range as query parameters.
        assertTrue(link, link.startsWith("hysteria2://") && link.contains("obfs-password=obfs-secret") && link.contains("mport=20000-30000"))
    }

    @Test fun aChangedHostKeyIsRefused() {
        fillCustom("secret")
        // Seeds a different value under this server's preference name, so the presented host key
        // does not match. Setup must then stop before any command or profile insert.
        app.getSharedPreferences("flare_settings", Context.MODE_PRIVATE).edit()
            .putString("ssh_host_key_127.0.0.1:${sshd.port}", "00:11:22:33").commit()
        runSetup()

        assertNotNull(vm.composeSetupError)
        assertTrue(commands.isEmpty())
        assertTrue(profiles().isEmpty())
    }

    @Test fun wrongPasswordGivesTheErrorState() {
        fillCustom("wrong")
        runSetup()

        assertNotNull(vm.composeSetupError)
        // Progress stays below 100 when authentication fails.
        assertTrue(vm.composeSetupProgress < 100f)
        assertTrue(commands.isEmpty())
        assertTrue(profiles().isEmpty())
        // With an error set, nextStep keeps the wizard on PROGRESS instead of moving to SUCCESS.
        vm.nextStep()
        assertEquals(WizardStep.PROGRESS, vm.composeWizardStep)
    }
}
