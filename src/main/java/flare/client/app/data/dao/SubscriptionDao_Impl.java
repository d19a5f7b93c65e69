/*
 * Implements SubscriptionDao against a RoomDatabase. Each write wraps its SQL in
 * DBUtil.performSuspending and hands the result to the caller's Continuation, while
 * getAllSubscriptions builds a Flow that reruns its SELECT whenever the subscriptions table is
 * written. Whole-entity writes go through three adapters built once in the constructor and reused
 * on every call. The by-id writes prepare, bind, step and close their own statements. In every
 * statement the bind indices must follow the placeholder order in the SQL text.
 */
package flare.client.app.data.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import flare.client.app.data.model.SubscriptionEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.reflect.KClass;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SubscriptionDao_Impl implements SubscriptionDao {

    // Its getRequiredConverters reports that this DAO needs no type converters.
    public static final Companion Companion = new Companion();

    // Shared by every method; the Flow from getAllSubscriptions also watches it for writes to
    // subscriptions.
    private final RoomDatabase __db;

    // Used only by insert; binds all 13 columns of one entity.
    private final EntityInsertAdapter<SubscriptionEntity> __insertAdapterOfSubscriptionEntity;

    // Used only by delete; binds just the id.
    private final EntityDeleteOrUpdateAdapter<SubscriptionEntity> __deleteAdapterOfSubscriptionEntity;

    // Used only by update; binds all 13 columns plus the id again for the WHERE clause.
    private final EntityDeleteOrUpdateAdapter<SubscriptionEntity> __updateAdapterOfSubscriptionEntity;

    public SubscriptionDao_Impl(@NonNull RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfSubscriptionEntity = new EntityInsertAdapter<SubscriptionEntity>() {
            @Override
            public void bind(@NonNull SQLiteStatement statement,
                    @NonNull SubscriptionEntity entity) {
                // Indices 1 to 13 follow the column list in createQuery; reordering one side
                // without the other would store values in the wrong columns.
                statement.bindLong(1, entity.getId());
                statement.bindText(2, entity.getName());
                statement.bindText(3, entity.getUrl());
                statement.bindLong(4, entity.getUpload());
                statement.bindLong(5, entity.getDownload());
                statement.bindLong(6, entity.getTotal());
                statement.bindLong(7, entity.getExpire());
                statement.bindText(8, entity.getDescription());
                statement.bindText(9, entity.getSupportUrl());
                statement.bindText(10, entity.getWebPageUrl());
                statement.bindLong(11, entity.getUpdateInterval());
                statement.bindLong(12, entity.getLastUpdated());
                statement.bindLong(13, entity.getPinned());
            }

            @Override
            @NonNull
            public String createQuery() {
                // OR REPLACE matches the interface's OnConflictStrategy.REPLACE: a row that
                // collides on a unique key is replaced by the new one. nullif(?, 0) binds an id of
                // 0 as NULL, so an entity with id 7 replaces row 7 while one with id 0 is not
                // stored under the literal key 0.
                return "INSERT OR REPLACE INTO `subscriptions` (`id`,`name`,`url`,`upload`,`download`,`total`,`expire`,`description`,`supportUrl`,`webPageUrl`,`updateInterval`,`lastUpdated`,`pinned`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.__deleteAdapterOfSubscriptionEntity = new EntityDeleteOrUpdateAdapter<SubscriptionEntity>() {
            @Override
            public void bind(@NonNull SQLiteStatement statement,
                    @NonNull SubscriptionEntity entity) {
                // Only the id decides which row goes; the entity's other fields play no part, and
                // an id with no row deletes nothing.
                statement.bindLong(1, entity.getId());
            }

            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM `subscriptions` WHERE `id` = ?";
            }
        };
        this.__updateAdapterOfSubscriptionEntity = new EntityDeleteOrUpdateAdapter<SubscriptionEntity>() {
            @Override
            public void bind(@NonNull SQLiteStatement statement,
                    @NonNull SubscriptionEntity entity) {
                statement.bindLong(1, entity.getId());
                statement.bindText(2, entity.getName());
                statement.bindText(3, entity.getUrl());
                statement.bindLong(4, entity.getUpload());
                statement.bindLong(5, entity.getDownload());
                statement.bindLong(6, entity.getTotal());
                statement.bindLong(7, entity.getExpire());
                statement.bindText(8, entity.getDescription());
                statement.bindText(9, entity.getSupportUrl());
                statement.bindText(10, entity.getWebPageUrl());
                statement.bindLong(11, entity.getUpdateInterval());
                statement.bindLong(12, entity.getLastUpdated());
                statement.bindLong(13, entity.getPinned());
                // Parameter 14 fills the WHERE id; with parameter 1 it sets id to its own value,
                // so the row keeps its key and an entity whose id matches no row changes nothing.
                statement.bindLong(14, entity.getId());
            }

            @Override
            @NonNull
            public String createQuery() {
                // OR ABORT stops this statement on a constraint conflict instead of replacing a
                // row, unlike insert.
                return "UPDATE OR ABORT `subscriptions` SET `id` = ?,`name` = ?,`url` = ?,`upload` = ?,`download` = ?,`total` = ?,`expire` = ?,`description` = ?,`supportUrl` = ?,`webPageUrl` = ?,`updateInterval` = ?,`lastUpdated` = ?,`pinned` = ? WHERE `id` = ?";
            }
        };
    }

    @Override
    public Object insert(@NonNull SubscriptionEntity subscription,
            @NonNull Continuation<? super Long> continuation) {
        // The false and true arguments ask for a writable connection inside a transaction; the
        // Object returned is either the result or the coroutine suspension marker, as the Kotlin
        // suspend convention requires.
        return DBUtil.performSuspending(__db, false, true, (_connection) -> {
            // The id of the written row becomes the Long the caller's continuation receives.
            return __insertAdapterOfSubscriptionEntity.insertAndReturnId(_connection, subscription);
        }, continuation);
    }

    @Override
    public Object update(@NonNull SubscriptionEntity subscription,
            @NonNull Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(__db, false, true, (_connection) -> {
            // Unit is returned because the continuation of this write expects Unit rather than a
            // count.
            __updateAdapterOfSubscriptionEntity.handle(_connection, subscription);
            return Unit.INSTANCE;
        }, continuation);
    }

    @Override
    public Object delete(@NonNull SubscriptionEntity subscription,
            @NonNull Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(__db, false, true, (_connection) -> {
            // Runs the adapter's DELETE for this one entity inside the same write transaction as
            // the other methods.
            __deleteAdapterOfSubscriptionEntity.handle(_connection, subscription);
            return Unit.INSTANCE;
        }, continuation);
    }

    @Override
    public Object deleteById(long id, @NonNull Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(__db, false, true, (_connection) -> {
            // Deletes by key alone, so callers need no full entity.
            final String _sql = "DELETE FROM subscriptions WHERE id = ?";
            SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, id);
                _stmt.step();
            } finally {
                // Closing in finally releases the prepared statement even when step throws.
                _stmt.close();
            }
            return Unit.INSTANCE;
        }, continuation);
    }

    @Override
    public Object updatePinned(long id, long pinnedTime,
            @NonNull Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(__db, false, true, (_connection) -> {
            // Any pinnedTime above 0 puts the row in the pinned group of getAllSubscriptions and
            // orders it by that value; passing 0 moves it back among the unpinned rows.
            final String _sql = "UPDATE subscriptions SET pinned = ? WHERE id = ?";
            SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                // Bound in SQL order: pinnedTime for SET first, then id for WHERE.
                _stmt.bindLong(_argIndex, pinnedTime);
                _argIndex = 2;
                _stmt.bindLong(_argIndex, id);
                _stmt.step();
            } finally {
                _stmt.close();
            }
            return Unit.INSTANCE;
        }, continuation);
    }

    @Override
    public Object updateSubscription(long id, @NonNull String name, @NonNull String url,
            @NonNull Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(__db, false, true, (_connection) -> {
            // Only name and url change; counters, expiry, pinned and the other columns keep their
            // stored values.
            final String _sql = "UPDATE subscriptions SET name = ?, url = ? WHERE id = ?";
            SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                _stmt.bindText(_argIndex, name);
                _argIndex = 2;
                _stmt.bindText(_argIndex, url);
                _argIndex = 3;
                _stmt.bindLong(_argIndex, id);
                // Binding follows placeholder order: name, url, then id for WHERE; an id with no
                // row updates nothing.
                _stmt.step();
            } finally {
                _stmt.close();
            }
            return Unit.INSTANCE;
        }, continuation);
    }

    @Override
    public Flow<List<SubscriptionEntity>> getAllSubscriptions() {
        final String _sql = "SELECT * FROM subscriptions ORDER BY pinned > 0 DESC, pinned ASC, id ASC";
        // The false argument runs the query outside a transaction; the table list makes the cold
        // Flow rerun the lambda and emit a fresh list after each write to subscriptions, once it
        // is collected.
        return FlowUtil.createFlow(__db, false, new String[] {"subscriptions"}, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                // Column positions are looked up by name once per run, before any row is read;
                // getColumnIndexOrThrow throws if the result lacks one of them.
                final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
                final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
                final int _columnIndexOfUpload = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "upload");
                final int _columnIndexOfDownload = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "download");
                final int _columnIndexOfTotal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "total");
                final int _columnIndexOfExpire = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expire");
                final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
                final int _columnIndexOfSupportUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "supportUrl");
                final int _columnIndexOfWebPageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "webPageUrl");
                final int _columnIndexOfUpdateInterval = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updateInterval");
                final int _columnIndexOfLastUpdated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastUpdated");
                final int _columnIndexOfPinned = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pinned");
                final List<SubscriptionEntity> _result = new ArrayList<SubscriptionEntity>();
                // Each step moves to the next row; an empty table ends the loop at once and emits
                // an empty list.
                while (_stmt.step()) {
                    final SubscriptionEntity _item;
                    final long _tmpId;
                    _tmpId = _stmt.getLong(_columnIndexOfId);
                    final String _tmpName;
                    _tmpName = _stmt.getText(_columnIndexOfName);
                    final String _tmpUrl;
                    _tmpUrl = _stmt.getText(_columnIndexOfUrl);
                    final long _tmpUpload;
                    _tmpUpload = _stmt.getLong(_columnIndexOfUpload);
                    final long _tmpDownload;
                    _tmpDownload = _stmt.getLong(_columnIndexOfDownload);
                    final long _tmpTotal;
                    _tmpTotal = _stmt.getLong(_columnIndexOfTotal);
                    final long _tmpExpire;
                    _tmpExpire = _stmt.getLong(_columnIndexOfExpire);
                    final String _tmpDescription;
                    _tmpDescription = _stmt.getText(_columnIndexOfDescription);
                    final String _tmpSupportUrl;
                    _tmpSupportUrl = _stmt.getText(_columnIndexOfSupportUrl);
                    final String _tmpWebPageUrl;
                    _tmpWebPageUrl = _stmt.getText(_columnIndexOfWebPageUrl);
                    final long _tmpUpdateInterval;
                    _tmpUpdateInterval = _stmt.getLong(_columnIndexOfUpdateInterval);
                    final long _tmpLastUpdated;
                    _tmpLastUpdated = _stmt.getLong(_columnIndexOfLastUpdated);
                    final long _tmpPinned;
                    _tmpPinned = _stmt.getLong(_columnIndexOfPinned);
                    // Arguments go in the same 13-field order as the insert column list.
                    _item = new SubscriptionEntity(_tmpId, _tmpName, _tmpUrl, _tmpUpload, _tmpDownload, _tmpTotal, _tmpExpire, _tmpDescription, _tmpSupportUrl, _tmpWebPageUrl, _tmpUpdateInterval, _tmpLastUpdated, _tmpPinned);
                    _result.add(_item);
                }
                // A new list is built on every run, so each emitted list stands on its own.
                return _result;
            } finally {
                // Closed in finally so every rerun of the query frees its statement, even if
                // reading a row throws.
                _stmt.close();
            }
        });
    }

    public static final class Companion {
        private Companion() {
        }

        @NonNull
        public final List<KClass<?>> getRequiredConverters() {
            // Empty, because every column here is read and bound as a plain long or text.
            return Collections.emptyList();
        }
    }
}
