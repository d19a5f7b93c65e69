/*
 * Tests MainViewModel directly under a plain Application, with no activity. Each test gets a new
 * view model that works on the database through its repository. Its viewModelScope runs on
 * Robolectric's main looper, so await idles that looper until a condition holds. The tests cover
 * selection, grouped display with expand and pin, toasts, connecting, the best-profile check,
 * clipboard import, and subscription refresh served by a local MockWebServer. close() stops the
 * server, cancels the scope, lets pending toasts run out and closes the database.
 */
package flare.client.app.ui

import kotlinx.coroutines.launch
import unnamed.SuccessImportEvent
import unnamed.ConnectionState
import org.robolectric.shadows.ShadowVpnService
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import java.time.Duration
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import flare.client.app.data.SettingsManager
import flare.client.app.data.db.AppDatabase
import flare.client.app.data.model.DisplayItem
import flare.client.app.data.model.ProfileEntity
import flare.client.app.data.model.SubscriptionEntity
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import mockwebserver3.MockResponse
import mockwebserver3.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.AppStrings
import unnamed.ToastManager
import unnamed.ToastType
import java.net.InetAddress
import java.net.ServerSocket
import flare.client.app.service.VpnTestSupport
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainViewModelTest {
    private val vm = MainViewModel(ApplicationProvider.getApplicationContext())
    private val repo = vm.repository

    private fun sub(name: String) = SubscriptionEntity(0L, name, "https://$name", 0L, 0L, 0L)
    private fun profile(name: String) = ProfileEntity(name = name, uri = "vless://$name", configJson = "{}")

    /** Runs the main looper (viewModelScope) until [done] holds, for at most five seconds. */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        // The condition is checked before any idling, so one that already holds returns at once;
        // check throws IllegalStateException once five seconds have passed.
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Flattens the display list into strings, "sub:" plus the id for a group and name plus corner
     * type for a profile, so order and shape compare as one list.
     */
    private fun shown(): List<String> = vm.displayItems.value.map {
        when (it) {
            is DisplayItem.SubscriptionItem -> "sub:" + it.subscription.id
            is DisplayItem.ProfileItem -> it.profile.name + ":" + it.cornerType
        }
    }

    private val server = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }

    /** A served subscription whose selected profile Keep comes back beside a new one; gives it and Keep's id. */
    private fun servedSubscriptionWithSelection(): Pair<SubscriptionEntity, Long> = runBlocking {
        val keep = "trojan://s@127.0.0.1:443?security=tls&sni=a.com#Keep"
        val links = "$keep\ntrojan://s@127.0.0.2:443?security=tls&sni=a.com#New"
        server.enqueue(MockResponse.Builder().body(Base64.getEncoder().encodeToString(links.toByteArray())).build())
        val sub = SubscriptionEntity(0L, "s", server.url("/s").toString(), 0L, 0L, 0L)
        val id = repo.insertSubscriptionWithProfiles(sub, listOf(profile("Old"), ProfileEntity(name = "Keep", uri = keep, configJson = "{}")))
        val kept = repo.getAllProfiles().first().single { it.name == "Keep" }.id
        repo.selectProfile(kept)
        sub.copy(id = id) to kept
    }

    private fun awaitRefreshKeepingSelection(oldId: Long) {
        // The refresh counts as done once a selected id exists and differs from Keep's old id,
        // meaning the selection moved to Keep's new row.
        await { vm.selectedProfileId.value.let { it != null && it != oldId } }
        val profiles = runBlocking { repo.getAllProfiles().first() }
        assertEquals(listOf("Keep", "New"), profiles.map { it.name })
        assertEquals(profiles[0].id, runBlocking { repo.getSelectedProfile()?.id })
    }

    @After fun close() {
        server.close()
        vm.viewModelScope.cancel()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)) // a toast shown must not outlive the test
        AppDatabase.closeInstance()
    }

    @Test fun selectingAProfileStoresTheSelection() {
        val ids = runBlocking { listOf("x", "y").map { repo.insertProfile(profile(it)) } }
        vm.selectProfile(ids[1])
        await { vm.selectedProfileId.value == ids[1] }
        assertEquals(ids[1], runBlocking { repo.getSelectedProfile()?.id })
    }

    @Test fun deletingASubscriptionRemovesItAndItsProfiles() {
        val id = runBlocking { repo.insertSubscriptionWithProfiles(sub("a"), listOf(profile("a1"))) }
        vm.deleteSubscription(id)
        await { ToastManager.current?.type == ToastType.SUCCESS }
        assertTrue(runBlocking { repo.allSubscriptions.first() }.isEmpty())
        assertTrue(runBlocking { repo.allProfiles.first() }.isEmpty())
    }

    @Test fun expandingAGroupShowsItsProfilesUnderIt() {
        val id = runBlocking {
            repo.insertProfile(profile("alone"))
            repo.insertSubscriptionWithProfiles(sub("a"), listOf(profile("a1"), profile("a2")))
        }
        // -1 is the id of the standalone group, which holds profiles without a subscription; while
        // unpinned it is listed after the subscription.
        await { shown() == listOf("sub:$id", "sub:-1") }
        vm.toggleSubscriptionExpanded(id)
        // With two profiles in a group, the first gets corner type TOP and the last BOTTOM.
        await { shown() == listOf("sub:$id", "a1:TOP", "a2:BOTTOM", "sub:-1") }
        assertTrue(vm.isAnySubscriptionExpanded.value)
        vm.toggleSubscriptionExpanded(id)
        await { shown() == listOf("sub:$id", "sub:-1") }
    }

    @Test fun pinningTheStandaloneGroupMovesItFirst() {
        val id = runBlocking {
            repo.insertProfile(profile("alone"))
            repo.insertSubscriptionWithProfiles(sub("a"), listOf(profile("a1")))
        }
        await { shown() == listOf("sub:$id", "sub:-1") }
        vm.toggleSubscriptionPinned(-1L)
        await { shown() == listOf("sub:-1", "sub:$id") }
        vm.toggleSubscriptionPinned(-1L)
        await { shown() == listOf("sub:$id", "sub:-1") }
    }

    @Test fun aToastClearsItselfAfterItsTime() {
        // The toast lasts 2 seconds, so moving the main looper's clock forward 2 seconds must
        // clear it.
        ToastManager.show(ToastType.ERROR, "boom", 2)
        assertEquals("boom", ToastManager.current?.message)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(null, ToastManager.current)
    }

    @Test fun connectingWithoutASelectedProfileWarns() {
        vm.connectOrDisconnect()
        await { ToastManager.current?.type == ToastType.WARNING }
        assertEquals(AppStrings.get().noProfileSelected(), ToastManager.current?.message)
    }

    @Test fun connectingStartsTheServiceWithTheSelectedProfile() {
        ShadowVpnService.setPrepareResult(null)
        // Minimal config with a tun inbound and a direct outbound tagged proxy; selecting this
        // profile gives connectOrDisconnect something to start.
        val id = runBlocking { repo.insertProfile(profile("home").copy(configJson = """{"inbounds":[{"type":"tun"}],"outbounds":[{"type":"direct","tag":"proxy"}]}""")) }
        runBlocking { repo.selectProfile(id) }
        vm.connectOrDisconnect()
        var started: android.content.Intent? = null
        await { shadowOf(vm.application).nextStartedService?.also { started = it } != null }
        assertEquals("flare.client.app.START_VPN", started!!.action)
        assertEquals("home", started!!.getStringExtra("flare.client.app.PROFILE_NAME"))
        // The state is CONNECTING once the start intent is sent; nothing in this test moves it on
        // to CONNECTED.
        assertEquals(ConnectionState.CONNECTING, vm.connectionState.value)
    }

    @Test fun bestProfileSelectsTheFastestOfTheGroupAndSaysSo() {
        val settings = SettingsManager(vm.application)
        settings.isBestProfileEnabled = true
        settings.isBestProfileOnlyIfConnected = false
        settings.isBestProfileNotificationEnabled = true
        ServerSocket(0, 50, InetAddress.getByName("127.0.0.1")).use { up ->
            val down = ServerSocket(0, 50, InetAddress.getByName("127.0.0.1")).run { close(); localPort }
            fun at(name: String, port: Int) = profile(name).copy(configJson = VpnTestSupport.profileConfig(port))
            runBlocking {
                repo.insertSubscriptionWithProfiles(sub("a"), listOf(at("Down", down), at("Up", up.localPort)))
                repo.selectProfile(repo.getAllProfiles().first().single { it.name == "Down" }.id)
            }

            // Moves the main looper's clock ten minutes ahead, so any best-profile check scheduled
            // on it comes due without real waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10))

            val notifications = shadowOf(vm.application.getSystemService(NotificationManager::class.java))
            await { notifications.allNotifications.isNotEmpty() }
            // Exactly one notification is expected, and its text is the name of the profile
            // switched to.
            assertEquals(listOf("Up"), notifications.allNotifications.map { it.extras.getCharSequence(Notification.EXTRA_TEXT).toString() })
            assertEquals("Up", runBlocking { repo.getSelectedProfile()?.name })
        }
    }

    @Test fun aPastedLinkIsStoredAndReported() {
        val events = mutableListOf<Any>()
        // The collector is started before the import so the event cannot be emitted before anyone
        // listens.
        vm.viewModelScope.launch { vm.importEvent.collect { events += it } }
        vm.importFromClipboard("trojan://secret@127.0.0.1:443?security=tls&sni=a.com#Pasted")
        await { events.isNotEmpty() }
        assertTrue(events[0] is SuccessImportEvent)
        assertEquals(listOf("Pasted"), runBlocking { repo.getAllProfiles().first() }.map { it.name })
    }

    @Test fun refreshingASubscriptionReplacesItsProfilesAndKeepsTheSelection() {
        val (sub, kept) = servedSubscriptionWithSelection()
        vm.refreshSubscription(sub)
        awaitRefreshKeepingSelection(kept)
    }

    @Test fun theAutoUpdaterRefreshesAllSubscriptionsKeepingTheSelection() {
        val (_, kept) = servedSubscriptionWithSelection()
        // Turning auto-update on is the only trigger here; the same result as a manual refresh is
        // then awaited.
        SettingsManager(vm.application).isSubAutoUpdateEnabled = true
        awaitRefreshKeepingSelection(kept)
        assertTrue(SettingsManager(vm.application).lastSubUpdateTime > 0)
    }

    @Test fun aFailedAutoUpdateWaitsBeforeTryingAgain() {
        runBlocking { repo.insertSubscription(SubscriptionEntity(0L, "s", server.url("/s").toString(), 0L, 0L, 0L)) }
        // Two error responses are queued, yet only one request may arrive; after the failure
        // toast, about half a second of idling must bring no second attempt.
        repeat(2) { server.enqueue(MockResponse.Builder().code(500).build()) }
        SettingsManager(vm.application).isSubAutoUpdateEnabled = true
        await { ToastManager.current?.message == AppStrings.get().subscriptionsUpdateFailed }
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertEquals(1, server.requestCount)
    }
}
