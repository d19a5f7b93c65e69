/*
 * Implements the profile DAO over Room's connection API. Each suspend method hands a block to
 * DBUtil.performSuspending, which runs it on a connection and resumes the caller with its result.
 * Each block that writes its own SQL prepares it, binds arguments by 1-based index, steps the
 * statement and closes it in a finally. Inserts share one EntityInsertAdapter built in the
 * constructor, full-row reads share readProfiles, and the summary Flow runs selectProfiles again
 * whenever the profiles table changes.
 */
package flare.client.app.data.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import flare.client.app.data.model.ProfileEntity;
import flare.client.app.data.model.ProfileSummary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.reflect.KClass;
import kotlinx.coroutines.flow.Flow;

/**
 * Writes run through performSuspending with read-only false and in-transaction true, reads with
 * read-only true. The lambdas that capture nothing are the static methods below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProfileDao_Impl implements ProfileDao {

    public static final Companion Companion = new Companion();

    // The database every statement runs against; it is passed to DBUtil and FlowUtil, which supply
    // the connection.
    private final RoomDatabase __db;

    // Built once and reused by insert and insertAll, so both share the same SQL and binding.
    private final EntityInsertAdapter<ProfileEntity> __insertAdapterOfProfileEntity;

    public ProfileDao_Impl(@NonNull RoomDatabase __db) {
        this.__db = __db;
        // The adapter pairs the SQL from createQuery with bind, which fills its eight placeholders
        // from one entity per row.
        this.__insertAdapterOfProfileEntity = new EntityInsertAdapter<ProfileEntity>() {
            @Override
            public void bind(@NonNull SQLiteStatement statement, @NonNull ProfileEntity entity) {
                // Bind indexes 1 to 8 follow the column list in createQuery.
                statement.bindLong(1, entity.getId());
                statement.bindText(2, entity.getName());
                statement.bindText(3, entity.getUri());
                statement.bindText(4, entity.getConfigJson());
                // serverDescription, subscriptionId and protocol may be null and get bindNull,
                // while name, uri and configJson are bound as text with no null check.
                final String _tmpServerDescription = entity.getServerDescription();
                if (_tmpServerDescription == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, _tmpServerDescription);
                }
                final Long _tmpSubscriptionId = entity.getSubscriptionId();
                if (_tmpSubscriptionId == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, _tmpSubscriptionId);
                }
                // Booleans are stored as 1 or 0, which matches the isSelected = 1 and = 0 tests in
                // the SQL below.
                final int _tmp = entity.isSelected() ? 1 : 0;
                statement.bindLong(7, _tmp);
                final String _tmpProtocol = entity.getProtocol();
                if (_tmpProtocol == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, _tmpProtocol);
                }
            }

            @Override
            @NonNull
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a new row id.
                return "INSERT OR REPLACE INTO `profiles` (`id`,`name`,`uri`,`configJson`,`serverDescription`,`subscriptionId`,`isSelected`,`protocol`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }
        };
    }

    // insertAndReturnId gives back the row id SQLite used. An entity with id 0 returns its newly
    // assigned id, for example 12, while a replacing entity returns the id it already had.
    @Override
    public Object insert(@NonNull ProfileEntity profile,
            @NonNull Continuation<? super Long> continuation) {
        return DBUtil.performSuspending(__db, false, true, (_connection) -> {
            return __insertAdapterOfProfileEntity.insertAndReturnId(_connection, profile);
        }, continuation);
    }

    // All rows are written in the one transaction around the block, so a failure part way saves
    // none of them. Two entries with the same nonzero id leave only the later one.
    @Override
    public Object insertAll(@NonNull List<ProfileEntity> profiles,
            @NonNull Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(__db, false, true, (_connection) -> {
            __insertAdapterOfProfileEntity.insert(_connection, profiles);
            return Unit.INSTANCE;
        }, continuation);
    }

    @Override
    public Object updateConfig(long id, @NonNull String configJson,
            @NonNull Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(__db, false, true, (_connection) -> {
            return a(configJson, id, _connection);
        }, continuation);
    }

    @Override
    public Object clearSelection(@NonNull Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(__db, false, true, ProfileDao_Impl::updateProfile, continuation);
    }

    @Override
    public Object setSelected(long id, @NonNull Continuation<? super Unit> continuation) {
        // This is its own transaction, so clearSelection followed by setSelected runs as two. A
        // read between them can find no row selected.
        return DBUtil.performSuspending(__db, false, true, (_connection) -> {
            final String _sql = "UPDATE profiles SET isSelected = 1 WHERE id = ?";
            // The finally below closes the statement even if bind or step throws, so the
            // connection is not left holding an open statement.
            SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, id);
                _stmt.step();
            } finally {
                _stmt.close();
            }
            return Unit.INSTANCE;
        }, continuation);
    }

    @Override
    public Object deleteById(long id, @NonNull Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(__db, false, true, (_connection) -> {
            // Deleting an id that has no row changes nothing and raises no error.
            final String _sql = "DELETE FROM profiles WHERE id = ?";
            SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, id);
                _stmt.step();
            } finally {
                _stmt.close();
            }
            return Unit.INSTANCE;
        }, continuation);
    }

    @Override
    public Object deleteBySubscriptionId(long subscriptionId,
            @NonNull Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(__db, false, true, (_connection) -> {
            // A subscription id with no rows deletes nothing. Standalone profiles, whose
            // subscriptionId is NULL, never match = ?.
            final String _sql = "DELETE FROM profiles WHERE subscriptionId = ?";
            SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, subscriptionId);
                _stmt.step();
            } finally {
                _stmt.close();
            }
            return Unit.INSTANCE;
        }, continuation);
    }

    @Override
    public Object deleteStandaloneProfiles(@NonNull Continuation<? super Unit> continuation) {
        // Only profiles with no subscription are removed; rows tied to a subscription are left for
        // deleteBySubscriptionId.
        return DBUtil.performSuspending(__db, false, true, ProfileDao_Impl::deleteProfiles, continuation);
    }

    @Override
    public Flow<List<ProfileSummary>> getAllProfileSummaries() {
        // false means no transaction. The table list makes the Flow run the query again after any
        // write to profiles, so each emission is a fresh full list.
        return FlowUtil.createFlow(__db, false, new String[] {"profiles"}, ProfileDao_Impl::selectProfiles);
    }

    @Override
    public Object getProfileById(long id, @NonNull Continuation<? super ProfileEntity> continuation) {
        return DBUtil.performSuspending(__db, true, false, (_connection) -> {
            final String _sql = "SELECT * FROM profiles WHERE id = ?";
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, id);
                final List<ProfileEntity> _result = readProfiles(_stmt);
                // An unknown id leaves the list empty and yields null instead of throwing.
                return _result.isEmpty() ? null : _result.get(0);
            } finally {
                _stmt.close();
            }
        }, continuation);
    }

    @Override
    public Object getProfilesByIds(@NonNull List<Long> ids,
            @NonNull Continuation<? super List<ProfileEntity>> continuation) {
        // One placeholder per id, e.g. three ids give "IN (?,?,?)".
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM profiles WHERE id IN (");
        // An empty ids list gives "IN ()", which SQLite accepts and which matches no row, so the
        // result is an empty list.
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") ORDER BY id ASC");
        final String _sql = _stringBuilder.toString();
        // The SQL is built before the block because its placeholder count depends on the list
        // size.
        return DBUtil.performSuspending(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                for (Long _item : ids) {
                    // Each Long is unboxed here, so a null element throws NullPointerException.
                    // The index starts at 1 and moves by one per id, so ids [4, 9] bind 4 at 1 and
                    // 9 at 2.
                    _stmt.bindLong(_argIndex, _item);
                    _argIndex++;
                }
                return readProfiles(_stmt);
            } finally {
                _stmt.close();
            }
        }, continuation);
    }

    @Override
    public Object getSelectedProfile(@NonNull Continuation<? super ProfileEntity> continuation) {
        return DBUtil.performSuspending(__db, true, false, ProfileDao_Impl::selectProfile, continuation);
    }

    /** getAllProfileSummaries: every profile as a summary, in id order. */
    public static List<ProfileSummary> selectProfiles(@NonNull SQLiteConnection _connection) {
        final String _sql = "SELECT id, name, uri, subscriptionId FROM profiles ORDER BY id ASC";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            // Fixed positions are enough because the SELECT names its four columns in this order.
            final int _columnIndexOfId = 0;
            final int _columnIndexOfName = 1;
            final int _columnIndexOfUri = 2;
            final int _columnIndexOfSubscriptionId = 3;
            final List<ProfileSummary> _result = new ArrayList<ProfileSummary>();
            while (_stmt.step()) {
                final long _tmpId = _stmt.getLong(_columnIndexOfId);
                final String _tmpName = _stmt.getText(_columnIndexOfName);
                final String _tmpUri = _stmt.getText(_columnIndexOfUri);
                final Long _tmpSubscriptionId;
                // The NULL check comes first because getLong on a NULL column reads 0, which would
                // turn a standalone profile into one with subscription 0.
                if (_stmt.isNull(_columnIndexOfSubscriptionId)) {
                    _tmpSubscriptionId = null;
                } else {
                    _tmpSubscriptionId = _stmt.getLong(_columnIndexOfSubscriptionId);
                }
                _result.add(new ProfileSummary(_tmpId, _tmpName, _tmpUri, _tmpSubscriptionId));
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    /** getSelectedProfile: the selected profile, or null when none is. */
    @Nullable
    public static ProfileEntity selectProfile(@NonNull SQLiteConnection _connection) {
        // There is no ORDER BY, so if several rows have isSelected = 1, the row returned is
        // whichever SQLite reads first.
        final String _sql = "SELECT * FROM profiles WHERE isSelected = 1 LIMIT 1";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            // LIMIT 1 caps the list at one entry, so the empty check alone decides between null
            // and that row.
            final List<ProfileEntity> _result = readProfiles(_stmt);
            return _result.isEmpty() ? null : _result.get(0);
        } finally {
            _stmt.close();
        }
    }

    /** clearSelection: no profile stays selected. */
    public static Unit updateProfile(@NonNull SQLiteConnection _connection) {
        // No WHERE clause, so every row is reset, including rows already at 0.
        final String _sql = "UPDATE profiles SET isSelected = 0";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            _stmt.step();
        } finally {
            _stmt.close();
        }
        return Unit.INSTANCE;
    }

    /** deleteStandaloneProfiles: removes the profiles that belong to no subscription. */
    public static Unit deleteProfiles(@NonNull SQLiteConnection _connection) {
        // IS NULL is required because = NULL matches no row in SQL.
        final String _sql = "DELETE FROM profiles WHERE subscriptionId IS NULL";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            _stmt.step();
        } finally {
            _stmt.close();
        }
        return Unit.INSTANCE;
    }

    /** updateConfig: the binds follow the placeholder order, configJson then id. */
    public static Unit a(@NonNull String configJson, long id, @NonNull SQLiteConnection _connection) {
        final String _sql = "UPDATE profiles SET configJson = ? WHERE id = ?";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            _stmt.bindText(_argIndex, configJson);
            _argIndex = 2;
            _stmt.bindLong(_argIndex, id);
            _stmt.step();
        } finally {
            _stmt.close();
        }
        return Unit.INSTANCE;
    }

    // Column positions are looked up by name, so SELECT * keeps working if the column order
    // changes.
    private static List<ProfileEntity> readProfiles(@NonNull SQLiteStatement _stmt) {
        // getColumnIndexOrThrow throws when the result lacks a column, so a table missing any of
        // these eight columns fails here instead of reading wrong data.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfUri = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uri");
        final int _columnIndexOfConfigJson = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "configJson");
        final int _columnIndexOfServerDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "serverDescription");
        final int _columnIndexOfSubscriptionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subscriptionId");
        final int _columnIndexOfIsSelected = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isSelected");
        final int _columnIndexOfProtocol = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "protocol");
        final List<ProfileEntity> _result = new ArrayList<ProfileEntity>();
        // Builds one entity per stepped row, in the order the query returns them. The statement is
        // not closed here; closing it stays with the caller's finally.
        while (_stmt.step()) {
            final long _tmpId = _stmt.getLong(_columnIndexOfId);
            final String _tmpName = _stmt.getText(_columnIndexOfName);
            final String _tmpUri = _stmt.getText(_columnIndexOfUri);
            final String _tmpConfigJson = _stmt.getText(_columnIndexOfConfigJson);
            final String _tmpServerDescription;
            if (_stmt.isNull(_columnIndexOfServerDescription)) {
                _tmpServerDescription = null;
            } else {
                _tmpServerDescription = _stmt.getText(_columnIndexOfServerDescription);
            }
            final Long _tmpSubscriptionId;
            if (_stmt.isNull(_columnIndexOfSubscriptionId)) {
                _tmpSubscriptionId = null;
            } else {
                _tmpSubscriptionId = _stmt.getLong(_columnIndexOfSubscriptionId);
            }
            // isSelected is stored as an integer, and any nonzero value reads as true: 1 gives
            // true and 0 gives false.
            final boolean _tmpIsSelected = ((int) _stmt.getLong(_columnIndexOfIsSelected)) != 0;
            final String _tmpProtocol;
            if (_stmt.isNull(_columnIndexOfProtocol)) {
                _tmpProtocol = null;
            } else {
                _tmpProtocol = _stmt.getText(_columnIndexOfProtocol);
            }
            _result.add(new ProfileEntity(_tmpId, _tmpName, _tmpUri, _tmpConfigJson, _tmpServerDescription, _tmpSubscriptionId, _tmpIsSelected, _tmpProtocol));
        }
        return _result;
    }

    // getRequiredConverters returns an empty list because every column maps to a plain long,
    // String or boolean bound directly.
    public static final class Companion {
        private Companion() {
        }

        @NonNull
        public final List<KClass<?>> getRequiredConverters() {
            return Collections.emptyList();
        }
    }
}
