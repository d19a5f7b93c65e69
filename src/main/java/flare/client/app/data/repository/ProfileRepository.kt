package flare.client.app.data.repository

import androidx.room.withTransaction
import flare.client.app.data.db.AppDatabase
import flare.client.app.data.model.ProfileEntity
import flare.client.app.data.model.ProfileSummary
import flare.client.app.data.model.SubscriptionEntity
import kotlinx.coroutines.flow.Flow

/** Subscriptions and profiles as the screens and jobs use them. */
class ProfileRepository(private val database: AppDatabase) {

    private val profileDao = database.profileDao()

    private val subscriptionDao = database.subscriptionDao()

    /** Profiles without their config, in id order. */
    val allProfiles: Flow<List<ProfileSummary>>
        @JvmName("allProfilesFlow") get() = profileDao.getAllProfileSummaries()

    /** Subscriptions, pinned ones first. */
    val allSubscriptions: Flow<List<SubscriptionEntity>>
        @JvmName("allSubscriptionsFlow") get() = subscriptionDao.getAllSubscriptions()

    fun getAllProfiles(): Flow<List<ProfileSummary>> = allProfiles

    fun getAllSubscriptions(): Flow<List<SubscriptionEntity>> = allSubscriptions

    suspend fun getProfileById(id: Long): ProfileEntity? = profileDao.getProfileById(id)

    suspend fun getProfilesByIds(ids: List<Long>): List<ProfileEntity> = profileDao.getProfilesByIds(ids)

    suspend fun getSelectedProfile(): ProfileEntity? = profileDao.getSelectedProfile()

    suspend fun insertProfile(profile: ProfileEntity): Long = profileDao.insert(profile)

    suspend fun insertSubscription(subscription: SubscriptionEntity): Long = subscriptionDao.insert(subscription)

    /** Stores the subscription and its profiles as new rows in one transaction; returns its id. */
    suspend fun insertSubscriptionWithProfiles(
        subscription: SubscriptionEntity,
        profiles: List<ProfileEntity>,
    ): Long = database.withTransaction {
        val subscriptionId = insertSubscription(subscription)
        profileDao.insertAll(profiles.map { it.copy(id = 0L, subscriptionId = subscriptionId) })
        subscriptionId
    }

    /** The subscription's profiles are replaced by [profiles] (new ids) in one transaction. */
    suspend fun replaceSubscriptionProfiles(subscriptionId: Long, profiles: List<ProfileEntity>) {
        database.withTransaction {
            profileDao.deleteBySubscriptionId(subscriptionId)
            profileDao.insertAll(profiles.map { it.copy(id = 0L, subscriptionId = subscriptionId) })
        }
    }

    /** Leaves exactly the profile [id] selected. */
    suspend fun selectProfile(id: Long) {
        database.withTransaction {
            profileDao.clearSelection()
            profileDao.setSelected(id)
        }
    }

    suspend fun updateProfileConfig(id: Long, configJson: String) = profileDao.updateConfig(id, configJson)

    suspend fun updateSubscription(subscription: SubscriptionEntity) {
        subscriptionDao.update(subscription)
    }

    /** [pinnedTime] 0 unpins; any later time pins, older pins first. */
    suspend fun updateSubscriptionPinned(id: Long, pinnedTime: Long) {
        subscriptionDao.updatePinned(id, pinnedTime)
    }

    suspend fun deleteProfile(id: Long) = profileDao.deleteById(id)

    suspend fun deleteStandaloneProfiles() = profileDao.deleteStandaloneProfiles()

    /** Its profiles go with it (foreign key ON DELETE CASCADE). */
    suspend fun deleteSubscriptionById(id: Long) {
        subscriptionDao.deleteById(id)
    }
}
