package flare.client.app.data.model

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A server profile. [subscriptionId] is null for a stand-alone profile; deleting its subscription
 * deletes the profile too.
 */
@Entity(
    tableName = "profiles",
    foreignKeys = [
        ForeignKey(
            entity = SubscriptionEntity::class,
            parentColumns = ["id"],
            childColumns = ["subscriptionId"],
            onDelete = ForeignKey.CASCADE,
        ),
    ],
    indices = [Index("subscriptionId")],
)
/**
 * The index on subscriptionId lets the cascade delete and per-subscription queries find child rows
 * without scanning the whole table.
 */
data class ProfileEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    val name: String,
    val uri: String,
    val configJson: String,
    val serverDescription: String? = null,
    val subscriptionId: Long? = null,
    val isSelected: Boolean = false,
    val protocol: String? = null,
)
