/*
 * Declares the Room data access for the subscriptions table: one query that streams the whole
 * ordered list as a Flow, and writes that follow the Kotlin suspend convention of taking a
 * Continuation and returning Object. Rows are written either as whole entities or by id with a few
 * named columns.
 */
package flare.client.app.data.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import flare.client.app.data.model.SubscriptionEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@Dao
public interface SubscriptionDao {

    /**
     * Pinned rows (pinned > 0) come first, smallest pinned value first, then the rest by id; for
     * example ids 1 to 4 with pinned 500, 0, 200, 0 come out as 3, 1, 2, 4.
     */
    @Query("SELECT * FROM subscriptions ORDER BY pinned > 0 DESC, pinned ASC, id ASC")
    Flow<List<SubscriptionEntity>> getAllSubscriptions();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insert(SubscriptionEntity subscription, Continuation<? super Long> continuation);

    @Update
    Object update(SubscriptionEntity subscription, Continuation<? super Unit> continuation);

    @Delete
    Object delete(SubscriptionEntity subscription, Continuation<? super Unit> continuation);

    @Query("DELETE FROM subscriptions WHERE id = :id")
    Object deleteById(long id, Continuation<? super Unit> continuation);

    @Query("UPDATE subscriptions SET pinned = :pinnedTime WHERE id = :id")
    Object updatePinned(long id, long pinnedTime, Continuation<? super Unit> continuation);

    @Query("UPDATE subscriptions SET name = :name, url = :url WHERE id = :id")
    Object updateSubscription(long id, String name, String url, Continuation<? super Unit> continuation);
}
