/*
 * Serves a free profile list from an in-process HTTP server on a random local port, and drives
 * WizardViewModel down the free-tier path. The list has three lines: two links and one line that
 * is not a link. It is Base64-encoded with the URL-safe alphabet before it is served. After the
 * server-type and tariff steps, the test waits on freeListJob. It then expects the success step,
 * the two valid profiles stored in list order, and exactly one subscription named
 * FREE_SUBSCRIPTION_NAME.
 */
package flare.client.app.ui.wizard

import android.app.Application
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import flare.client.app.data.SettingsManager
import flare.client.app.data.db.AppDatabase
import flare.client.app.data.repository.ProfileRepository
import flare.client.app.ui.WizardViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.ServerType
import unnamed.SubscriptionTier
import unnamed.WizardStep
import java.net.InetSocketAddress

/** The free path: the list served by a local HTTP server (the free-list setting) is imported line by line. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WizardFreeListTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Port 0 lets the system pick a free port, which is read back later through
     * server.address.port.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @After fun stop() {
        server.stop(0)
        AppDatabase.closeInstance()
    }

    @Test fun freeListIsImported() {
        val list = "vless://11111111-2222-3333-4444-555555555555@10.0.0.1:443?security=reality&sni=a.com&pbk=k&sid=1#One\n" +
            "not a link\n" +
            "ss://${Base64.encodeToString("aes-128-gcm:pw".toByteArray(), Base64.NO_WRAP)}@10.0.0.2:8388#Two\n"
        // URL_SAFE with NO_WRAP gives a single-line body, so the fetched text must be
        // Base64-decoded before its lines are parsed.
        val body = Base64.encodeToString(list.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)
        server.createContext("/free.txt") { ex ->
            val bytes = body.toByteArray()
            // Sending the exact length gives a fixed-length response, so the client reads the
            // whole body and then sees its end.
            ex.sendResponseHeaders(200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()

        // Written with commit, which is synchronous, before the view model is built, so the local
        // server's address is already stored.
        app.getSharedPreferences(SettingsManager.PREFS_NAME, 0).edit()
            .putString(WizardViewModel.FREE_LIST_URL_KEY, "http://127.0.0.1:${server.address.port}/free.txt").commit()
        val vm = WizardViewModel(app)
        vm.composeSelectedServerType = ServerType.FLARE
        vm.nextStep()
        assertEquals(WizardStep.TARIFF, vm.composeWizardStep)
        vm.composeSelectedTariff = SubscriptionTier.FREE
        vm.nextStep()
        // The import runs in a coroutine. Joining it with a 30-second limit keeps a stuck fetch
        // from hanging the test.
        runBlocking { withTimeout(30_000) { vm.freeListJob!!.join() } }

        assertEquals(WizardStep.FLARE_SUCCESS, vm.composeWizardStep)
        assertTrue(vm.composeFreeSubscriptionSuccess)
        val repo = ProfileRepository(AppDatabase.getInstance(app))
        val names = runBlocking { repo.getAllProfiles().first() }.map { it.name }
        // The non-link line is dropped and the remaining profiles keep their order.
        assertEquals(listOf("One", "Two"), names)
        assertEquals(listOf(WizardViewModel.FREE_SUBSCRIPTION_NAME), runBlocking { repo.getAllSubscriptions().first() }.map { it.name })
    }
}
