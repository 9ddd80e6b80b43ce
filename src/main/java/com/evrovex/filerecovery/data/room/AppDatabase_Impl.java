package com.evrovex.filerecovery.data.room;

import androidx.annotation.NonNull;

import app.media.dao.BinFileDao;
import dao.BinFileDaoBase;
import dao.CacheDao;
import dao.CacheDaoImpl;
import app.media.dao.VaultFileDao;
import dao.VaultFileDaoBase;

import h2.f_2;
import h2.l_2;
import h2.o_2;
import h2.p_2;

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
   * Volatile is needed for the double-checked locking in binFileDao(), so a thread that skips the
   * lock never sees a half-built DAO.
   */
  public volatile BinFileDao _binFileDao;

  public volatile CacheDaoImpl _cacheDao;

  public volatile VaultFileDao _vaultFileDao;

  @Override
  @NonNull
  public final l2.c_2 f(@NonNull final f_2 config) {
    final p_2 _openHelperDelegate = new p_2(config, new p_2.a_2(1) {
      @Override
      public final void a(@NonNull final m2.c_2 db) {
        // Column names, types, NOT NULL flags and the primary key must match the expected table
        // built in f(db). Any drift makes validation return false.
        db.B("CREATE TABLE IF NOT EXISTS `t_bin_file` (`path` TEXT NOT NULL, `name` TEXT NOT NULL, `extension` TEXT NOT NULL, `size` INTEGER NOT NULL, `last_modified` INTEGER NOT NULL, `mime_type` TEXT NOT NULL, `mime_main_type` TEXT NOT NULL, `mime_sub_type` TEXT NOT NULL, `duration` INTEGER NOT NULL, `bin_path` TEXT NOT NULL, `modified_at` TEXT NOT NULL, `created_at` TEXT NOT NULL, PRIMARY KEY(`path`))");
        // f(db) expects this unique index with this exact name. Renaming it here alone fails
        // validation.
        db.B("CREATE UNIQUE INDEX IF NOT EXISTS `index_t_bin_file_path` ON `t_bin_file` (`path`)");
        db.B("CREATE TABLE IF NOT EXISTS `t_vault_file` (`name` TEXT NOT NULL, `extension` TEXT NOT NULL, `size` INTEGER NOT NULL, `last_modified` INTEGER NOT NULL, `mime_type` TEXT NOT NULL, `mime_main_type` TEXT NOT NULL, `mime_sub_type` TEXT NOT NULL, `duration` INTEGER NOT NULL, `vault_path` TEXT NOT NULL, `modified_at` TEXT NOT NULL, `created_at` TEXT NOT NULL, PRIMARY KEY(`vault_path`))");
        db.B("CREATE UNIQUE INDEX IF NOT EXISTS `index_t_vault_file_vault_path` ON `t_vault_file` (`vault_path`)");
        db.B("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps exactly one hash row, even if this runs
        // again.
        db.B("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ac5c9104188fab84016146d06542c095')");
      }

      @Override
      public final void b(@NonNull final m2.c_2 db) {
        // Only the entity tables are dropped. room_master_table is left for the create step to
        // overwrite.
        db.B("DROP TABLE IF EXISTS `t_bin_file`");
        db.B("DROP TABLE IF EXISTS `t_vault_file`");
        final List<? extends o_2.b_2> _callbacks = AppDatabase_Impl.this.g;
        if (_callbacks != null) {
          for (o_2.b_2 _callback : _callbacks) {
            _callback.getClass();
          }
        }
      }

      @Override
      public final void c(@NonNull final m2.c_2 db) {
        final List<? extends o_2.b_2> _callbacks = AppDatabase_Impl.this.g;
        if (_callbacks != null) {
          for (o_2.b_2 _callback : _callbacks) {
            _callback.getClass();
          }
        }
      }

      @Override
      public final void d(@NonNull final m2.c_2 db) {
        // The handle is stored before l(db) and the callbacks run, so all of them work on the same
        // open database.
        AppDatabase_Impl.this.a = db;
        AppDatabase_Impl.this.l(db);
        final List<? extends o_2.b_2> _callbacks = AppDatabase_Impl.this.g;
        if (_callbacks != null) {
          for (o_2.b_2 _callback : _callbacks) {
            _callback.a(db);
          }
        }
      }

      @Override
      public final void e(@NonNull final m2.c_2 db) {
        j2.b_2.a(db);
      }

      @Override
      @NonNull
      public final p_2.b_2 f(
          @NonNull final m2.c_2 db) {
        // The capacity of 12 equals the number of t_bin_file columns. The vault map uses 11 for
        // the same reason.
        final HashMap<String, j2.d_2.a_2> _columnsTBinFile = new HashMap<String, j2.d_2.a_2>(12);
        // The leading 1 marks path as the first and only primary-key column. Every other column
        // has 0.
        _columnsTBinFile.put("path", new j2.d_2.a_2(1, "path", "TEXT", null, true, 1));
        _columnsTBinFile.put("name", new j2.d_2.a_2(0, "name", "TEXT", null, true, 1));
        _columnsTBinFile.put("extension", new j2.d_2.a_2(0, "extension", "TEXT", null, true, 1));
        _columnsTBinFile.put("size", new j2.d_2.a_2(0, "size", "INTEGER", null, true, 1));
        _columnsTBinFile.put("last_modified", new j2.d_2.a_2(0, "last_modified", "INTEGER", null, true, 1));
        _columnsTBinFile.put("mime_type", new j2.d_2.a_2(0, "mime_type", "TEXT", null, true, 1));
        _columnsTBinFile.put("mime_main_type", new j2.d_2.a_2(0, "mime_main_type", "TEXT", null, true, 1));
        _columnsTBinFile.put("mime_sub_type", new j2.d_2.a_2(0, "mime_sub_type", "TEXT", null, true, 1));
        _columnsTBinFile.put("duration", new j2.d_2.a_2(0, "duration", "INTEGER", null, true, 1));
        _columnsTBinFile.put("bin_path", new j2.d_2.a_2(0, "bin_path", "TEXT", null, true, 1));
        _columnsTBinFile.put("modified_at", new j2.d_2.a_2(0, "modified_at", "TEXT", null, true, 1));
        _columnsTBinFile.put("created_at", new j2.d_2.a_2(0, "created_at", "TEXT", null, true, 1));
        final HashSet _foreignKeysTBinFile = new HashSet<>(0);
        final HashSet<j2.d_2.d_3> _indicesTBinFile = new HashSet<j2.d_2.d_3>(1);
        _indicesTBinFile.add(new j2.d_2.d_3("index_t_bin_file_path", Arrays.<String>asList("path"), Arrays.<String>asList("ASC"), true));
        final j2.d_2 _infoTBinFile = new j2.d_2("t_bin_file", _columnsTBinFile, _foreignKeysTBinFile, _indicesTBinFile);
        // Reads the table as it actually exists on disk. If it differs, the result is false with
        // the expected and found descriptions, and no exception is thrown.
        final j2.d_2 _existingTBinFile = j2.d_2.a(db, "t_bin_file");
        if (!_infoTBinFile.equals(_existingTBinFile)) {
          return new p_2.b_2(false, "t_bin_file(com.evrovex.filerecovery.data.room.entity.BinFileEntity).\n"
                  + " Expected:\n" + _infoTBinFile + "\n"
                  + " Found:\n" + _existingTBinFile);
        }
        final HashMap<String, j2.d_2.a_2> _columnsTVaultFile = new HashMap<String, j2.d_2.a_2>(11);
        _columnsTVaultFile.put("name", new j2.d_2.a_2(0, "name", "TEXT", null, true, 1));
        _columnsTVaultFile.put("extension", new j2.d_2.a_2(0, "extension", "TEXT", null, true, 1));
        _columnsTVaultFile.put("size", new j2.d_2.a_2(0, "size", "INTEGER", null, true, 1));
        _columnsTVaultFile.put("last_modified", new j2.d_2.a_2(0, "last_modified", "INTEGER", null, true, 1));
        _columnsTVaultFile.put("mime_type", new j2.d_2.a_2(0, "mime_type", "TEXT", null, true, 1));
        _columnsTVaultFile.put("mime_main_type", new j2.d_2.a_2(0, "mime_main_type", "TEXT", null, true, 1));
        _columnsTVaultFile.put("mime_sub_type", new j2.d_2.a_2(0, "mime_sub_type", "TEXT", null, true, 1));
        _columnsTVaultFile.put("duration", new j2.d_2.a_2(0, "duration", "INTEGER", null, true, 1));
        // vault_path is the sole primary key of t_vault_file, so only it carries 1.
        _columnsTVaultFile.put("vault_path", new j2.d_2.a_2(1, "vault_path", "TEXT", null, true, 1));
        _columnsTVaultFile.put("modified_at", new j2.d_2.a_2(0, "modified_at", "TEXT", null, true, 1));
        _columnsTVaultFile.put("created_at", new j2.d_2.a_2(0, "created_at", "TEXT", null, true, 1));
        final HashSet _foreignKeysTVaultFile = new HashSet<>(0);
        final HashSet<j2.d_2.d_3> _indicesTVaultFile = new HashSet<j2.d_2.d_3>(1);
        _indicesTVaultFile.add(new j2.d_2.d_3("index_t_vault_file_vault_path", Arrays.<String>asList("vault_path"), Arrays.<String>asList("ASC"), true));
        final j2.d_2 _infoTVaultFile = new j2.d_2("t_vault_file", _columnsTVaultFile, _foreignKeysTVaultFile, _indicesTVaultFile);
        final j2.d_2 _existingTVaultFile = j2.d_2.a(db, "t_vault_file");
        if (!_infoTVaultFile.equals(_existingTVaultFile)) {
          return new p_2.b_2(false, "t_vault_file(com.evrovex.filerecovery.data.room.entity.VaultFileEntity).\n"
                  + " Expected:\n" + _infoTVaultFile + "\n"
                  + " Found:\n" + _existingTVaultFile);
        }
        // Reached only when both tables match their expected shape.
        return new p_2.b_2(true, null);
      }
    }, "ac5c9104188fab84016146d06542c095", "adc933c1b329b7e7f281af653cc38b60");
    final l2.c_2.b_2 _sqliteConfig = new l2.c_2.b_2(config.a, config.b, _openHelperDelegate, false);
    final l2.c_2 _helper = config.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  public final l_2 e() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Both entity tables are named. There are no shadow tables or views, so both maps stay empty.
    return new l_2(this, _shadowTablesMap, _viewTables, "t_bin_file","t_vault_file");
  }

  @Override
  @NonNull
  public final Map<Class<?>, List<Class<?>>> j() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // No DAO declares type converters, so every entry is an empty list.
    _typeConvertersMap.put(BinFileDaoBase.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(VaultFileDaoBase.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(CacheDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public final Set<Class<Object>> i() {
    // Empty, because the database declares no auto-migration specs.
    final HashSet<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public final List g(
      @NonNull final LinkedHashMap autoMigrationSpecsMap) {
    // Returns a new empty list each call, since no auto-migrations exist.
    final List _autoMigrations = new ArrayList<>();
    return _autoMigrations;
  }

  @Override
  public final BinFileDaoBase binFileDao() {
    // Fast path without locking once the DAO exists. The null check is repeated inside the lock so
    // that two racing threads create only one instance.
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
          // Unlike the other DAOs, this one is built without a reference to the database.
          _cacheDao = new CacheDaoImpl();
        }
        return _cacheDao;
      }
    }
  }

  @Override
  public final VaultFileDaoBase vaultFileDao() {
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
