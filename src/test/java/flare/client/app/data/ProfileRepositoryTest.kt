package flare.client.app.data

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import flare.client.app.data.db.AppDatabase
import flare.client.app.data.model.ProfileEntity
import flare.client.app.data.model.SubscriptionEntity
import flare.client.app.data.repository.ProfileRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileRepositoryTest {
    private val repo = ProfileRepository(AppDatabase.getInstance(ApplicationProvider.getApplicationContext()))

    private fun sub(name: String) = SubscriptionEntity(0L, name, "https://$name", 0L, 0L, 0L)
    private fun profile(name: String) = ProfileEntity(name = name, uri = "vless://$name", configJson = "{}")
    private suspend fun names() = repo.allProfiles.first().map { it.name }

    @After fun close() = AppDatabase.closeInstance()

    @Test fun subscriptionIsListedWithItsProfilesPinnedFirst() = runBlocking {
        val a = repo.insertSubscriptionWithProfiles(sub("a"), listOf(profile("a1"), profile("a2")))
        val b = repo.insertSubscriptionWithProfiles(sub("b"), listOf(profile("b1")))
        repo.updateSubscriptionPinned(b, 100L)
        assertEquals(listOf("b", "a"), repo.allSubscriptions.first().map { it.name })
        assertEquals(listOf("a1", "a2"), repo.getAllProfiles().first().filter { it.subscriptionId == a }.map { it.name })
    }

    @Test fun refreshReplacesTheProfiles() = runBlocking {
        val a = repo.insertSubscriptionWithProfiles(sub("a"), listOf(profile("old1"), profile("old2")))
        repo.replaceSubscriptionProfiles(a, listOf(profile("new")))
        assertEquals(listOf("new"), names())
    }

    @Test fun selectingLeavesExactlyOneSelected() = runBlocking {
        val ids = listOf("x", "y", "z").map { repo.insertProfile(profile(it)) }
        repo.selectProfile(ids[0])
        repo.selectProfile(ids[2])
        assertEquals(listOf(ids[2]), repo.getProfilesByIds(ids).filter { it.isSelected }.map { it.id })
        assertEquals(ids[2], repo.getSelectedProfile()?.id)
    }

    @Test fun deletingASubscriptionDeletesItsProfiles() = runBlocking {
        val a = repo.insertSubscriptionWithProfiles(sub("a"), listOf(profile("a1"), profile("a2")))
        repo.insertProfile(profile("alone"))
        repo.deleteSubscriptionById(a)
        assertEquals(listOf("alone"), names())
    }

    @Test fun standaloneProfilesAreDeletedOnTheirOwn() = runBlocking {
        repo.insertSubscriptionWithProfiles(sub("a"), listOf(profile("a1")))
        repo.insertProfile(profile("alone1"))
        repo.insertProfile(profile("alone2"))
        repo.deleteStandaloneProfiles()
        assertEquals(listOf("a1"), names())
    }
}
