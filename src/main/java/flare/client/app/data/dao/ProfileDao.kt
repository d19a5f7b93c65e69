/*
 * Declares the profile table queries for Room. One Flow of summaries emits again whenever the
 * table changes; suspend methods read full rows and insert, edit, select and delete profiles.
 */
package flare.client.app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import flare.client.app.data.model.ProfileEntity
import flare.client.app.data.model.ProfileSummary
import kotlinx.coroutines.flow.Flow

@Dao
interface ProfileDao {

    @Query("SELECT id, name, uri, subscriptionId FROM profiles ORDER BY id ASC")
    fun getAllProfileSummaries(): Flow<List<ProfileSummary>>

    @Query("SELECT * FROM profiles WHERE id = :id")
    suspend fun getProfileById(id: Long): ProfileEntity?

    @Query("SELECT * FROM profiles WHERE id IN (:ids) ORDER BY id ASC")
    suspend fun getProfilesByIds(ids: List<Long>): List<ProfileEntity>

    @Query("SELECT * FROM profiles WHERE isSelected = 1 LIMIT 1")
    suspend fun getSelectedProfile(): ProfileEntity?

    /** An id of 0 makes a new row; an existing id replaces that row. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(profile: ProfileEntity): Long

    /**
     * REPLACE makes a list entry whose id already exists overwrite that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(profiles: List<ProfileEntity>)

    @Query("UPDATE profiles SET configJson = :configJson WHERE id = :id")
    suspend fun updateConfig(id: Long, configJson: String)

    @Query("UPDATE profiles SET isSelected = 0")
    suspend fun clearSelection()

    /**
     * Marks one row without unmarking others, so callers keep a single selection by running
     * clearSelection first.
     */
    @Query("UPDATE profiles SET isSelected = 1 WHERE id = :id")
    suspend fun setSelected(id: Long)

    @Query("DELETE FROM profiles WHERE id = :id")
    suspend fun deleteById(id: Long)

    /**
     * Rows with a NULL subscriptionId never match here; deleteStandaloneProfiles removes those.
     */
    @Query("DELETE FROM profiles WHERE subscriptionId = :subscriptionId")
    suspend fun deleteBySubscriptionId(subscriptionId: Long)

    @Query("DELETE FROM profiles WHERE subscriptionId IS NULL")
    suspend fun deleteStandaloneProfiles()
}
