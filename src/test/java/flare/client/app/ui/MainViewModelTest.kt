package flare.client.app.ui

import kotlinx.coroutines.launch
import unnamed.SuccessImportEvent
import unnamed.ConnectionState
import org.robolectric.shadows.ShadowVpnService
import android.app.Application
import android.os.Looper
import java.time.Duration
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import flare.client.app.data.db.AppDatabase
import flare.client.app.data.model.DisplayItem
import flare.client.app.data.model.ProfileEntity
import flare.client.app.data.model.SubscriptionEntity
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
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
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun shown(): List<String> = vm.displayItems.value.map {
        when (it) {
            is DisplayItem.SubscriptionItem -> "sub:" + it.subscription.id
            is DisplayItem.ProfileItem -> it.profile.name + ":" + it.cornerType
        }
    }

    @After fun close() {
        vm.viewModelScope.cancel()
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
        await { shown() == listOf("sub:$id", "sub:-1") }
        vm.toggleSubscriptionExpanded(id)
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
        val id = runBlocking { repo.insertProfile(profile("home").copy(configJson = """{"inbounds":[{"type":"tun"}],"outbounds":[{"type":"direct","tag":"proxy"}]}""")) }
        runBlocking { repo.selectProfile(id) }
        vm.connectOrDisconnect()
        var started: android.content.Intent? = null
        await { shadowOf(vm.application).nextStartedService?.also { started = it } != null }
        assertEquals("flare.client.app.START_VPN", started!!.action)
        assertEquals("home", started!!.getStringExtra("flare.client.app.PROFILE_NAME"))
        assertEquals(ConnectionState.CONNECTING, vm.connectionState.value)
    }

    @Test fun aPastedLinkIsStoredAndReported() {
        val events = mutableListOf<Any>()
        vm.viewModelScope.launch { vm.importEvent.collect { events += it } }
        vm.importFromClipboard("trojan://secret@127.0.0.1:443?security=tls&sni=a.com#Pasted")
        await { events.isNotEmpty() }
        assertTrue(events[0] is SuccessImportEvent)
        assertEquals(listOf("Pasted"), runBlocking { repo.getAllProfiles().first() }.map { it.name })
    }
}
