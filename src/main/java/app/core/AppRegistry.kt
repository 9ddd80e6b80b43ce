/*
 * Process-wide registry: application and database are lateinit and must be set before first use,
 * and each file store is built from the database's DAOs on first access and then reused.
 */
package app.core

import android.app.Application

import com.evrovex.filerecovery.data.room.AppDatabase

import store.BinFileStore
import app.vault.data.VaultFileStore

object AppRegistry {
    lateinit var application: Application
    lateinit var database: AppDatabase

    val binFileStore by lazy(
        { BinFileStore(database.binFileDao(), database.cacheDao()) })
    val vaultFileStore by lazy(
        { VaultFileStore(database.vaultFileDao(), database.cacheDao()) })

    /** The form some callers use to reach application. */
    @JvmName("applicationOf")
    fun getApplication(): Application = application
}
