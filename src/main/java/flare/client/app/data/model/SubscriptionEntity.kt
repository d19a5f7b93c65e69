package flare.client.app.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A subscription (a URL that serves a list of profiles) with the traffic and expiry figures its
 * server reports. [pinned] holds the time it was pinned, 0 when it is not.
 */
@Entity(tableName = "subscriptions")
data class SubscriptionEntity(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val name: String,
    val url: String,
    val upload: Long,
    val download: Long,
    val total: Long,
    val expire: Long = 0L,
    val description: String = "",
    val supportUrl: String = "",
    val webPageUrl: String = "",
    /** Seconds between automatic refreshes; 0 means none. */
    val updateInterval: Long = 0L,
    val lastUpdated: Long = System.currentTimeMillis(),
    val pinned: Long = 0L,
) {
    /** The refresh interval in whole hours; not stored, derived from [updateInterval]. */
    val autoUpdateIntervalHours: Int
        get() = (updateInterval / 3600L).toInt()

    /** Whether the subscription asks for automatic refreshes; not stored. */
    val autoUpdateEnabled: Boolean
        get() = updateInterval > 0L
}
