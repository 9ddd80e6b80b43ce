package app.core

import android.app.Application
import android.content.Context

import com.evrovex.filerecovery.data.room.AppDatabase

import store.BinFileStore
import app.vault.data.VaultFileStore

object AppRegistry {
    lateinit var application: Application
    lateinit var database: AppDatabase

    /**
     * Built on first use, so database must already be assigned by then.
     */
    val primaryDao by lazy(
        { BinFileStore(database.binFileDao(), database.cacheDao()) })
    val secondaryDao by lazy(
        { VaultFileStore(database.vaultFileDao(), database.cacheDao()) })

    /** The forms some callers use to reach application. */
    @JvmName("applicationOf")
    fun getApplication(): Application = application

    @JvmName("contextOf")
    fun getContext(): Context = application
}
