/*
 * Concrete Room database for AppDatabase. It tells Room about the three tables, hands out a single
 * StoredDAO, creates the version 3 schema on a new file and checks the schema of an existing file.
 * When Room opens the file, it uses the delegate from createOpenDelegate. The delegate either runs
 * createAllTables on a new file or lets the migrations from AppDatabase run. onValidateSchema then
 * compares each table with the expected columns.
 */
package com.brararia.colormixer.model;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  private volatile StoredDAO _storedDAO;

  @Override
  public void clearAllTables() {
    // Empties the three entity tables; false is the foreign-keys flag, which matches the empty
    // foreign key sets declared in onValidateSchema.
    super.performClear(false, "user_color", "saved_mix", "mix_element");
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables or database views; only the three
    // listed tables are watched for changes.
    final Map<String, String> shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> viewTablesMap = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, shadowTablesMap, viewTablesMap, "user_color", "saved_mix",
        "mix_element");
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> unusedSpecs) {
    // There are no automatic migrations, so upgrades rely only on MIGRATION_1_2 and MIGRATION_2_3,
    // added in AppDatabase.getInstance.
    final List<Migration> autoMigrations = new ArrayList<Migration>();
    return autoMigrations;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> specs = new HashSet<Class<? extends AutoMigrationSpec>>();
    return specs;
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Lets Room check that any type converters StoredDAO_Impl needs were supplied when the
    // database was built.
    typeConvertersMap.put(StoredDAO.class, StoredDAO_Impl.getRequiredConverters());
    return typeConvertersMap;
  }

  @Override
  public StoredDAO storedDAO() {
    // Fast path without locking once the DAO exists; the volatile field makes the object built
    // under the lock visible here.
    if (_storedDAO != null) {
      return _storedDAO;
    } else {
      synchronized(this) {
        // Checked again under the lock, so two threads arriving together still create only one
        // StoredDAO_Impl.
        if(_storedDAO == null) {
          _storedDAO = new StoredDAO_Impl(this);
        }
        return _storedDAO;
      }
    }
  }

  @Override
  @NonNull
  public RoomOpenDelegate createOpenDelegate() {
    // 3 is the schema version and must equal the version in the @Database annotation. The first
    // hash string is also written into room_master_table below, so the two copies have to stay
    // identical.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(3, "89aebf946ddd9739293231c56327112c", "58e72ba8bb175975751b81c3fcda2dd9") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // Backticks quote names such as group and order, which are SQL keywords.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `user_color` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `brand` TEXT, `group` TEXT, `rgb` INTEGER NOT NULL, `code` TEXT, `short_code` TEXT, `name` TEXT, `smoothness` REAL NOT NULL, `alpha` REAL NOT NULL, `finish` INTEGER NOT NULL)");
        // A new install gets mixing_method directly in third position, while a migrated database
        // gets it last through ALTER TABLE. Both pass validation because columns are compared by
        // name.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `saved_mix` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mode` INTEGER NOT NULL, `mixing_method` INTEGER NOT NULL DEFAULT 1, `source1` TEXT, `source2` TEXT, `color` TEXT)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `mix_element` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mix_id` INTEGER NOT NULL, `order` INTEGER NOT NULL, `ratio` REAL NOT NULL, `num_parts` INTEGER NOT NULL, `total_parts` INTEGER NOT NULL, `error` REAL NOT NULL, `color` TEXT)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 keeps a single row holding the identity hash, replaced rather than
        // duplicated on each create.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '89aebf946ddd9739293231c56327112c')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // Removes only the three entity tables; room_master_table is left in place.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `user_color`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `saved_mix`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `mix_element`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Sets up change tracking on this connection, so observers of the tables learn about
        // writes.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        // Clears triggers kept for FTS tables before migrations run; none of the tables here is an
        // FTS table.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        // Expected user_color schema. Each Column takes the name, SQL type, not-null flag, primary
        // key position (1 only for id, 0 otherwise) and default value.
        final Map<String, TableInfo.Column> _columnsUserColor = new HashMap<String, TableInfo.Column>(11);
        _columnsUserColor.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserColor.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserColor.put("brand", new TableInfo.Column("brand", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserColor.put("group", new TableInfo.Column("group", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserColor.put("rgb", new TableInfo.Column("rgb", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserColor.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserColor.put("short_code", new TableInfo.Column("short_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserColor.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserColor.put("smoothness", new TableInfo.Column("smoothness", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserColor.put("alpha", new TableInfo.Column("alpha", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserColor.put("finish", new TableInfo.Column("finish", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysUserColor = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesUserColor = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserColor = new TableInfo("user_color", _columnsUserColor, _foreignKeysUserColor, _indicesUserColor);
        // Reads the actual column, foreign key and index information for the table from the open
        // file.
        final TableInfo _existingUserColor = TableInfo.read(connection, "user_color");
        // The first table that does not match ends the check. The message lists the expected and
        // found layouts, so a migration that missed a column can be spotted.
        if (!_infoUserColor.equals(_existingUserColor)) {
          return new RoomOpenDelegate.ValidationResult(false, "user_color(com.brararia.colormixer.model.StoredUserColor).\n"
                  + " Expected:\n" + _infoUserColor + "\n"
                  + " Found:\n" + _existingUserColor);
        }
        final Map<String, TableInfo.Column> _columnsSavedMix = new HashMap<String, TableInfo.Column>(6);
        _columnsSavedMix.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedMix.put("mode", new TableInfo.Column("mode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The only column with a default; "1" must match the DEFAULT 1 in MIGRATION_2_3 and in
        // createAllTables, or validation fails.
        _columnsSavedMix.put("mixing_method", new TableInfo.Column("mixing_method", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedMix.put("source1", new TableInfo.Column("source1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedMix.put("source2", new TableInfo.Column("source2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedMix.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysSavedMix = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesSavedMix = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSavedMix = new TableInfo("saved_mix", _columnsSavedMix, _foreignKeysSavedMix, _indicesSavedMix);
        final TableInfo _existingSavedMix = TableInfo.read(connection, "saved_mix");
        if (!_infoSavedMix.equals(_existingSavedMix)) {
          return new RoomOpenDelegate.ValidationResult(false, "saved_mix(com.brararia.colormixer.model.SavedMix).\n"
                  + " Expected:\n" + _infoSavedMix + "\n"
                  + " Found:\n" + _existingSavedMix);
        }
        final Map<String, TableInfo.Column> _columnsMixElement = new HashMap<String, TableInfo.Column>(8);
        _columnsMixElement.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMixElement.put("mix_id", new TableInfo.Column("mix_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMixElement.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMixElement.put("ratio", new TableInfo.Column("ratio", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMixElement.put("num_parts", new TableInfo.Column("num_parts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMixElement.put("total_parts", new TableInfo.Column("total_parts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMixElement.put("error", new TableInfo.Column("error", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMixElement.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysMixElement = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesMixElement = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMixElement = new TableInfo("mix_element", _columnsMixElement, _foreignKeysMixElement, _indicesMixElement);
        final TableInfo _existingMixElement = TableInfo.read(connection, "mix_element");
        if (!_infoMixElement.equals(_existingMixElement)) {
          return new RoomOpenDelegate.ValidationResult(false, "mix_element(com.brararia.colormixer.model.MixElement).\n"
                  + " Expected:\n" + _infoMixElement + "\n"
                  + " Found:\n" + _existingMixElement);
        }
        // All three tables matched, so the database may be used.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }
}
