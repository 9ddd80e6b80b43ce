/*
 * Opens a SQLite database holding two tables of file records, t_bin_file keyed by path and
 * t_vault_file keyed by vault_path, and hands out the data-access objects that work on them.
 * createOpenHelper wires a RoomOpenHelper delegate whose callbacks create, drop, open, pre-migrate
 * and validate the schema, then asks the configured factory for the helper.
 * createInvalidationTracker registers both table names so observers learn of writes to them. The
 * three DAO getters share one lock on this instance, and each builds its object once on first
 * call, passing the database to the two file DAOs.
 */
package com.evrovex.filerecovery.data.room;

import androidx.annotation.NonNull;

import app.media.dao.BinFileDao;
import dao.BinFileDaoBase;
import dao.CacheDao;
import dao.CacheDaoImpl;
import app.media.dao.VaultFileDao;
import dao.VaultFileDaoBase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so that a thread reading outside the lock in binFileDao() sees a fully built object
   * once another thread has assigned it. The same holds for the next two fields.
   */
  public volatile BinFileDao _binFileDao;

  public volatile CacheDaoImpl _cacheDao;

  public volatile VaultFileDao _vaultFileDao;

  @Override
  @NonNull
  public final SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 1 passed to the delegate is the schema version, so a stored database at another version
    // needs a migration, and getAutoMigrations supplies none. The first hash string handed to
    // RoomOpenHelper must equal the literal inserted into room_master_table in createAllTables,
    // because the stored value is compared with it on open.
    final RoomOpenHelper _openHelperDelegate = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public final void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Column names, types, NOT NULL flags and the primary key must match the expected table
        // built in onValidateSchema(db). Any drift makes validation return false.
        db.execSQL("CREATE TABLE IF NOT EXISTS `t_bin_file` (`path` TEXT NOT NULL, `name` TEXT NOT NULL, `extension` TEXT NOT NULL, `size` INTEGER NOT NULL, `last_modified` INTEGER NOT NULL, `mime_type` TEXT NOT NULL, `mime_main_type` TEXT NOT NULL, `mime_sub_type` TEXT NOT NULL, `duration` INTEGER NOT NULL, `bin_path` TEXT NOT NULL, `modified_at` TEXT NOT NULL, `created_at` TEXT NOT NULL, PRIMARY KEY(`path`))");
        // onValidateSchema(db) expects this unique index with this exact name. Renaming it here alone fails
        // validation.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_t_bin_file_path` ON `t_bin_file` (`path`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `t_vault_file` (`name` TEXT NOT NULL, `extension` TEXT NOT NULL, `size` INTEGER NOT NULL, `last_modified` INTEGER NOT NULL, `mime_type` TEXT NOT NULL, `mime_main_type` TEXT NOT NULL, `mime_sub_type` TEXT NOT NULL, `duration` INTEGER NOT NULL, `vault_path` TEXT NOT NULL, `modified_at` TEXT NOT NULL, `created_at` TEXT NOT NULL, PRIMARY KEY(`vault_path`))");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_t_vault_file_vault_path` ON `t_vault_file` (`vault_path`)");
        // INSERT OR REPLACE on a fixed id keeps exactly one row in the master table. Running this
        // again overwrites the stored hash instead of adding a second row.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ac5c9104188fab84016146d06542c095')");
      }

      @Override
      public final void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Only the two entity tables are dropped. room_master_table stays and is rewritten by
        // createAllTables when the tables are rebuilt.
        db.execSQL("DROP TABLE IF EXISTS `t_bin_file`");
        db.execSQL("DROP TABLE IF EXISTS `t_vault_file`");
        final List<? extends RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.getClass();
          }
        }
      }

      @Override
      public final void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.getClass();
          }
        }
      }

      @Override
      public final void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The handle is stored before internalInitInvalidationTracker(db) and the callbacks run, so all of them work on the same
        // open database.
        AppDatabase_Impl.this.mDatabase = db;
        // Sets up change tracking on this connection. It runs on every open, before any DAO query,
        // so that writes to t_bin_file and t_vault_file reach observers.
        AppDatabase_Impl.this.internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public final void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes any full-text-search sync triggers before migrations run. createAllTables makes
        // no full-text tables, so the tables built here have none to remove.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      @NonNull
      public final RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // The capacity 12 matches the twelve columns put below, which in turn match the twelve
        // columns in the t_bin_file CREATE TABLE statement.
        final HashMap<String, TableInfo.Column> _columnsTBinFile = new HashMap<String, TableInfo.Column>(12);
        // The primary-key position 1 marks path as the first and only primary-key column. Every other column
        // has 0.
        _columnsTBinFile.put("path", new TableInfo.Column("path", "TEXT", true, 1, null, 1));
        // Each Column takes the name, declared type, NOT NULL flag, primary-key position, default
        // value and created-from flag. A null default means the DDL must not declare a DEFAULT
        // clause either.
        _columnsTBinFile.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsTBinFile.put("extension", new TableInfo.Column("extension", "TEXT", true, 0, null, 1));
        _columnsTBinFile.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, 1));
        _columnsTBinFile.put("last_modified", new TableInfo.Column("last_modified", "INTEGER", true, 0, null, 1));
        _columnsTBinFile.put("mime_type", new TableInfo.Column("mime_type", "TEXT", true, 0, null, 1));
        _columnsTBinFile.put("mime_main_type", new TableInfo.Column("mime_main_type", "TEXT", true, 0, null, 1));
        _columnsTBinFile.put("mime_sub_type", new TableInfo.Column("mime_sub_type", "TEXT", true, 0, null, 1));
        _columnsTBinFile.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
        _columnsTBinFile.put("bin_path", new TableInfo.Column("bin_path", "TEXT", true, 0, null, 1));
        _columnsTBinFile.put("modified_at", new TableInfo.Column("modified_at", "TEXT", true, 0, null, 1));
        _columnsTBinFile.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0, null, 1));
        // Empty because neither table declares a foreign key. TableInfo equality includes foreign
        // keys, so adding one to the DDL alone fails validation.
        final HashSet _foreignKeysTBinFile = new HashSet<>(0);
        final HashSet<TableInfo.Index> _indicesTBinFile = new HashSet<TableInfo.Index>(1);
        // The expected index is unique, on path only, in ascending order. A stored index that
        // differs in name, uniqueness, columns or order makes the comparison fail.
        _indicesTBinFile.add(new TableInfo.Index("index_t_bin_file_path", true, Arrays.<String>asList("path"), Arrays.<String>asList("ASC")));
        final TableInfo _infoTBinFile = new TableInfo("t_bin_file", _columnsTBinFile, _foreignKeysTBinFile, _indicesTBinFile);
        // Reads the live table's columns, foreign keys and indices from the database. For a
        // missing table the result has no columns, so equals is false and the Found part of the
        // message shows an empty table.
        final TableInfo _existingTBinFile = TableInfo.read(db, "t_bin_file");
        if (!_infoTBinFile.equals(_existingTBinFile)) {
          // Returning here stops validation at the first mismatch, so t_vault_file is not checked
          // when t_bin_file already differs. The message names the entity class and prints both
          // descriptions side by side.
          return new RoomOpenHelper.ValidationResult(false, "t_bin_file(com.evrovex.filerecovery.data.room.entity.BinFileEntity).\n"
                  + " Expected:\n" + _infoTBinFile + "\n"
                  + " Found:\n" + _existingTBinFile);
        }
        final HashMap<String, TableInfo.Column> _columnsTVaultFile = new HashMap<String, TableInfo.Column>(11);
        _columnsTVaultFile.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsTVaultFile.put("extension", new TableInfo.Column("extension", "TEXT", true, 0, null, 1));
        _columnsTVaultFile.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, 1));
        _columnsTVaultFile.put("last_modified", new TableInfo.Column("last_modified", "INTEGER", true, 0, null, 1));
        _columnsTVaultFile.put("mime_type", new TableInfo.Column("mime_type", "TEXT", true, 0, null, 1));
        _columnsTVaultFile.put("mime_main_type", new TableInfo.Column("mime_main_type", "TEXT", true, 0, null, 1));
        _columnsTVaultFile.put("mime_sub_type", new TableInfo.Column("mime_sub_type", "TEXT", true, 0, null, 1));
        _columnsTVaultFile.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
        // vault_path carries primary-key position 1, matching PRIMARY KEY(`vault_path`) in the
        // t_vault_file DDL. It is listed ninth, but the map's order does not affect the
        // comparison.
        _columnsTVaultFile.put("vault_path", new TableInfo.Column("vault_path", "TEXT", true, 1, null, 1));
        _columnsTVaultFile.put("modified_at", new TableInfo.Column("modified_at", "TEXT", true, 0, null, 1));
        _columnsTVaultFile.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysTVaultFile = new HashSet<>(0);
        final HashSet<TableInfo.Index> _indicesTVaultFile = new HashSet<TableInfo.Index>(1);
        _indicesTVaultFile.add(new TableInfo.Index("index_t_vault_file_vault_path", true, Arrays.<String>asList("vault_path"), Arrays.<String>asList("ASC")));
        final TableInfo _infoTVaultFile = new TableInfo("t_vault_file", _columnsTVaultFile, _foreignKeysTVaultFile, _indicesTVaultFile);
        final TableInfo _existingTVaultFile = TableInfo.read(db, "t_vault_file");
        if (!_infoTVaultFile.equals(_existingTVaultFile)) {
          return new RoomOpenHelper.ValidationResult(false, "t_vault_file(com.evrovex.filerecovery.data.room.entity.VaultFileEntity).\n"
                  + " Expected:\n" + _infoTVaultFile + "\n"
                  + " Found:\n" + _existingTVaultFile);
        }
        // Both tables matched, so opening proceeds. The null message is only read on failure.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ac5c9104188fab84016146d06542c095", "adc933c1b329b7e7f281af653cc38b60");
    // The two false flags mean the file is not placed in the no-backup directory and data loss is
    // not allowed when recovering from corruption.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openHelperDelegate, false, false);
    // The factory taken from the configuration decides the concrete SQLite helper. Nothing is
    // opened here; the delegate callbacks run when the helper first opens the database.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  public final InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no full-text shadow tables and no views. Only the two
    // named tables are tracked, so a new table must be added to this list before observers can see
    // its changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "t_bin_file","t_vault_file");
  }

  @Override
  @NonNull
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Every DAO type maps to an empty list, meaning none of them needs a type converter supplied
    // when the database is built.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(BinFileDaoBase.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(VaultFileDaoBase.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(CacheDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // This set and the list returned by getAutoMigrations are both empty, since version 1 declares
    // no automatic migrations.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public final List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    final List<Migration> _autoMigrations = new ArrayList<>();
    return _autoMigrations;
  }

  @Override
  public final BinFileDaoBase binFileDao() {
    // Double-checked locking: once the DAO exists, the first read skips the lock. The second check
    // inside the lock stops two racing threads from each building one, so callers always get the
    // same instance.
    if (_binFileDao != null) {
      return _binFileDao;
    } else {
      synchronized(this) {
        if(_binFileDao == null) {
          _binFileDao = new BinFileDao(this);
        }
        return _binFileDao;
      }
    }
  }

  @Override
  public final CacheDao cacheDao() {
    if (_cacheDao != null) {
      return _cacheDao;
    } else {
      synchronized(this) {
        if(_cacheDao == null) {
          // Unlike the other two DAOs, this one is built without a reference to the database.
          _cacheDao = new CacheDaoImpl();
        }
        return _cacheDao;
      }
    }
  }

  @Override
  public final VaultFileDaoBase vaultFileDao() {
    // Follows the same pattern as binFileDao() and uses the same lock on this instance. Building
    // any one DAO therefore briefly blocks first calls to the others.
    if (_vaultFileDao != null) {
      return _vaultFileDao;
    } else {
      synchronized(this) {
        if(_vaultFileDao == null) {
          _vaultFileDao = new VaultFileDao(this);
        }
        return _vaultFileDao;
      }
    }
  }
}
