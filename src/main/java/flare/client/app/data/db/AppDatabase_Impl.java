/*
 * Implements the Room database that holds two tables, `profiles` and `subscriptions`, where a
 * profile can point at a subscription through a cascading foreign key. When Room opens the
 * database it uses the delegate from createOpenDelegate. That delegate creates the tables on a
 * fresh file, turns on foreign keys and starts the invalidation tracker each time the database
 * opens, and checks the live schema against the expected one. DAO accessors hand out one lazily
 * built instance per DAO, and the static factory methods build the concrete DAO bound to this
 * database.
 */
package flare.client.app.data.db;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import flare.client.app.data.dao.ProfileDao;
import flare.client.app.data.dao.ProfileDao_Impl;
import flare.client.app.data.dao.SubscriptionDao;
import flare.client.app.data.dao.SubscriptionDao_Impl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import unnamed.DaoProvider;
import kotlin.reflect.KClass;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import kotlin.LazyKt;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Holds the profile DAO until first use; Kotlin's default lazy is synchronized, so concurrent
   * first calls still share one instance.
   */
  private final Lazy _profileDao;

  private final Lazy _subscriptionDao;

  /**
   * Building no DAO here keeps construction cheap, and a database that never touches one of the
   * DAOs never creates it.
   */
  public AppDatabase_Impl() {
    // DAOs are created lazily on first access; the index selects which DAO the provider builds.
    DaoProvider profileDaoProvider = new DaoProvider(this, 0);
    this._profileDao = LazyKt.lazy(profileDaoProvider);

    DaoProvider subscriptionDaoProvider = new DaoProvider(this, 1);
    this._subscriptionDao = LazyKt.lazy(subscriptionDaoProvider);
  }

  private static final ProfileDao_Impl _profileDao$lambda$0(AppDatabase_Impl impl) {
    return new ProfileDao_Impl(impl);
  }

  private static final SubscriptionDao_Impl _subscriptionDao$lambda$0(AppDatabase_Impl impl) {
    return new SubscriptionDao_Impl(impl);
  }

  /**
   * Public static entry point that builds a fresh ProfileDao_Impl bound to the given database, so
   * callers outside the class can trigger construction without reaching the private helper.
   */
  public static ProfileDao_Impl createProfileDao(AppDatabase_Impl impl) {
    return _profileDao$lambda$0(impl);
  }

  /**
   * Same as createProfileDao but for the subscription DAO; each call makes a new instance, so
   * sharing relies on the lazy field rather than on this method.
   */
  public static SubscriptionDao_Impl createSubscriptionDao(AppDatabase_Impl impl) {
    return _subscriptionDao$lambda$0(impl);
  }

  @Override
  public RoomOpenDelegate createOpenDelegate() {
    // The first argument is the schema version, the second the identity hash and the third the
    // legacy hash; the identity hash must equal the string written into room_master_table below,
    // or Room treats the file as belonging to a different schema.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(8, "43e3d20ea401d4f720a761f3be11ede9", "2067da339cfc26fd61a4602b94caec45") {
      @Override
      public void createAllTables(SQLiteConnection connection) {
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `profiles` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `uri` TEXT NOT NULL, `configJson` TEXT NOT NULL, `serverDescription` TEXT, `subscriptionId` INTEGER, `isSelected` INTEGER NOT NULL, `protocol` TEXT, FOREIGN KEY(`subscriptionId`) REFERENCES `subscriptions`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Indexing the child column lets lookups and cascading deletes by subscriptionId avoid a
        // full scan of profiles.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_profiles_subscriptionId` ON `profiles` (`subscriptionId`)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `subscriptions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `url` TEXT NOT NULL, `upload` INTEGER NOT NULL, `download` INTEGER NOT NULL, `total` INTEGER NOT NULL, `expire` INTEGER NOT NULL, `description` TEXT NOT NULL, `supportUrl` TEXT NOT NULL, `webPageUrl` TEXT NOT NULL, `updateInterval` INTEGER NOT NULL, `lastUpdated` INTEGER NOT NULL, `pinned` INTEGER NOT NULL)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed row id 42 keeps exactly one hash row, so rerunning this
        // on an existing master table overwrites instead of failing.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '43e3d20ea401d4f720a761f3be11ede9')");
      }

      @Override
      public void dropAllTables(SQLiteConnection connection) {
        // Profiles are dropped before subscriptions, the referencing table before the referenced
        // one, and IF EXISTS lets this run on a partly built database.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `profiles`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `subscriptions`");
      }

      @Override
      public void onCreate(SQLiteConnection connection) {
      }

      @Override
      public void onOpen(SQLiteConnection connection) {
        SQLite.execSQL(connection, "PRAGMA foreign_keys = ON");
        AppDatabase_Impl.this.internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(SQLiteConnection connection) {
        // Runs before any migration step so that migrations do not execute against stale full-text
        // sync triggers.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(SQLiteConnection connection) {
      }

      @Override
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          SQLiteConnection connection) {
        final Map<String, TableInfo.Column> _columnsProfiles = new LinkedHashMap<String, TableInfo.Column>();
        // Column arguments are name, declared type, not-null flag, primary-key position (1 for the
        // sole key column, 0 otherwise) and default value; each must match the CREATE TABLE text
        // above, for example serverDescription is nullable here and in the DDL.
        _columnsProfiles.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("uri", new TableInfo.Column("uri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("configJson", new TableInfo.Column("configJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("serverDescription", new TableInfo.Column("serverDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("subscriptionId", new TableInfo.Column("subscriptionId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("protocol", new TableInfo.Column("protocol", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysProfiles = new LinkedHashSet<TableInfo.ForeignKey>();
        // Arguments are referenced table, on-delete action, on-update action, then local and
        // referenced columns, mirroring the FOREIGN KEY clause in createAllTables.
        _foreignKeysProfiles.add(new TableInfo.ForeignKey("subscriptions", "CASCADE", "NO ACTION", CollectionsKt.listOf("subscriptionId"), CollectionsKt.listOf("id")));
        final Set<TableInfo.Index> _indicesProfiles = new LinkedHashSet<TableInfo.Index>();
        _indicesProfiles.add(new TableInfo.Index("index_profiles_subscriptionId", false, CollectionsKt.listOf("subscriptionId"), CollectionsKt.listOf("ASC")));
        final TableInfo _infoProfiles = new TableInfo("profiles", _columnsProfiles, _foreignKeysProfiles, _indicesProfiles);
        final TableInfo _existingProfiles = TableInfo.Companion.read(connection, "profiles");
        // A mismatch returns at once with both descriptions, so if profiles and subscriptions are
        // both wrong only the profiles error is reported.
        if (!_infoProfiles.equals(_existingProfiles)) {
          return new RoomOpenDelegate.ValidationResult(false, "profiles(flare.client.app.data.model.ProfileEntity).\n"
                  + " Expected:\n" + _infoProfiles + "\n"
                  + " Found:\n" + _existingProfiles);
        }
        final Map<String, TableInfo.Column> _columnsSubscriptions = new LinkedHashMap<String, TableInfo.Column>();
        _columnsSubscriptions.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptions.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptions.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptions.put("upload", new TableInfo.Column("upload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptions.put("download", new TableInfo.Column("download", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptions.put("total", new TableInfo.Column("total", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptions.put("expire", new TableInfo.Column("expire", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptions.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptions.put("supportUrl", new TableInfo.Column("supportUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptions.put("webPageUrl", new TableInfo.Column("webPageUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptions.put("updateInterval", new TableInfo.Column("updateInterval", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptions.put("lastUpdated", new TableInfo.Column("lastUpdated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptions.put("pinned", new TableInfo.Column("pinned", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysSubscriptions = new LinkedHashSet<TableInfo.ForeignKey>();
        // Subscriptions has no foreign keys or indices, so these sets stay empty and a stray index
        // added to the live table would fail validation.
        final Set<TableInfo.Index> _indicesSubscriptions = new LinkedHashSet<TableInfo.Index>();
        final TableInfo _infoSubscriptions = new TableInfo("subscriptions", _columnsSubscriptions, _foreignKeysSubscriptions, _indicesSubscriptions);
        final TableInfo _existingSubscriptions = TableInfo.Companion.read(connection, "subscriptions");
        if (!_infoSubscriptions.equals(_existingSubscriptions)) {
          return new RoomOpenDelegate.ValidationResult(false, "subscriptions(flare.client.app.data.model.SubscriptionEntity).\n"
                  + " Expected:\n" + _infoSubscriptions + "\n"
                  + " Found:\n" + _existingSubscriptions);
        }
        // Reached only when both tables match exactly, which lets Room finish opening.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final LinkedHashMap<String, String> _shadowTablesMap = new LinkedHashMap<String, String>();
    final LinkedHashMap<String, Set<String>> _viewTables = new LinkedHashMap<String, Set<String>>();
    // The shadow-table and view maps are empty because the schema has no full-text tables or
    // views; the two names listed are the tables whose writes notify observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "profiles", "subscriptions");
  }

  @Override
  public void clearAllTables() {
    // The true flag tells Room the schema has foreign keys, matching the profiles-to-subscriptions
    // reference, so the clear must handle that constraint.
    super.performClear(true, "profiles", "subscriptions");
  }

  @Override
  public Map<KClass<?>, List<KClass<?>>> getRequiredTypeConverterClasses() {
    final Map<KClass<?>, List<KClass<?>>> _typeConvertersMap = new LinkedHashMap<KClass<?>, List<KClass<?>>>();
    // Keys each DAO interface to the converters its implementation needs, so Room can check at
    // build time that the required converter instances were supplied.
    _typeConvertersMap.put(Reflection.getOrCreateKotlinClass(ProfileDao.class), ProfileDao_Impl.Companion.getRequiredConverters());
    _typeConvertersMap.put(Reflection.getOrCreateKotlinClass(SubscriptionDao.class), SubscriptionDao_Impl.Companion.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<KClass<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecClasses() {
    final Set<KClass<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new LinkedHashSet<KClass<? extends AutoMigrationSpec>>();
    // No auto-migration specs are declared, so Room needs no spec instances from the builder.
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> createAutoMigrations(
      Map<KClass<? extends AutoMigrationSpec>, ? extends AutoMigrationSpec> autoMigrationSpecMap) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    // No auto-migrations exist, so any version change has to be covered by migrations supplied
    // when the database is built.
    return _autoMigrations;
  }

  @Override
  public ProfileDao profileDao() {
    // The first call runs the provider and builds the DAO; later calls return that same object,
    // and the cast is needed because the Lazy field is untyped.
    return (ProfileDao)this._profileDao.getValue();
  }

  @Override
  public SubscriptionDao subscriptionDao() {
    // Uses the same lazy rule as profileDao; both DAOs share this database instance and its
    // connections.
    return (SubscriptionDao)this._subscriptionDao.getValue();
  }
}
