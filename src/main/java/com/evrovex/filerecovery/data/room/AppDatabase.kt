package com.evrovex.filerecovery.data.room

import androidx.room.RoomDatabase
import dao.BinFileDaoBase
import dao.CacheDao
import dao.VaultFileDaoBase

/**
 * The app's Room database (version 1): t_bin_file and t_vault_file. Room.databaseBuilder finds
 * its generated AppDatabase_Impl by name.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun binFileDao(): BinFileDaoBase
    abstract fun vaultFileDao(): VaultFileDaoBase
    abstract fun cacheDao(): CacheDao

    override fun clearAllTables() {
        val db = openHelper.writableDatabase
        db.execSQL("DELETE FROM `t_bin_file`")
        db.execSQL("DELETE FROM `t_vault_file`")
    }
}
