/*
 * Checks the Room layer through the stores in AppRegistry. Bin and vault entities round-trip with
 * their durations and timestamps, are filtered by MIME main type, and report how many rows a
 * delete removed. A final test checks that opening a database without Room's identity table
 * validates each table against its entity.
 */
package com.evrovex.filerecovery

import androidx.room.Room
import app.core.AppRegistry
import com.evrovex.filerecovery.data.room.AppDatabase
import com.evrovex.filerecovery.data.room.entity.BinFileEntity
import com.evrovex.filerecovery.data.room.entity.VaultFileEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.time.Duration
import java.time.OffsetDateTime

@RunWith(AppTestRunner::class)
class DataLayerTest {
    /**
     * One timestamp serves both date fields; the test compares it by instant, so only the moment
     * has to survive storage, not the offset.
     */
    private val now = OffsetDateTime.now()

    @Test fun binFilesAreStoredObservedCountedAndDeleted() = runBlocking {
        val bin = AppRegistry.binFileStore
        // The main-type values "image" and "audio" are what observeFiles filters on, so only the
        // jpg comes back for ["image"].
        bin.dao.insert(BinFileEntity("/sdcard/a.jpg", "a.jpg", "jpg", 10, 1, "image/jpeg", "image", "jpeg",
            Duration.ofMillis(1500), "/bin/a.jpg", now, now))
        bin.dao.insert(BinFileEntity("/sdcard/b.mp3", "b.mp3", "mp3", 20, 2, "audio/mpeg", "audio", "mpeg",
            Duration.ofSeconds(90), "/bin/b.mp3", now, now))
        // first() takes only the flow's current list, which is enough after the inserts have
        // completed.
        val images = bin.observeFiles(listOf("image")).first()
        assertEquals(listOf("/sdcard/a.jpg"), images.map { it.path })
        assertEquals(Duration.ofMillis(1500), images.single().duration)
        assertEquals(now.toInstant(), images.single().createdAt.toInstant())
        assertEquals(1, bin.dao.countByPath("/sdcard/a.jpg"))
        // deleteByPaths returns the number of rows removed: 2 here, one for each path.
        assertEquals(2, bin.dao.deleteByPaths(listOf("/sdcard/a.jpg", "/sdcard/b.mp3")))
        assertEquals(0, bin.dao.countByPath("/sdcard/a.jpg"))
    }

    @Test fun vaultFilesAreStoredObservedAndDeleted() = runBlocking {
        val vault = AppRegistry.vaultFileStore
        vault.dao.insert(VaultFileEntity("c.pdf", "pdf", 30, 3, "application/pdf", "application", "pdf",
            Duration.ZERO, "/vault/c.pdf", now, now))
        // The pdf's main type "application" is in the list, so it matches; the ["image"] list
        // below gives an empty result.
        assertEquals(listOf("/vault/c.pdf"), vault.observeFiles(listOf("text", "application")).first().map { it.vaultPath })
        assertTrue(vault.observeFiles(listOf("image")).first().isEmpty())
        assertEquals(1, vault.dao.deleteByVaultPaths(listOf("/vault/c.pdf")))
        assertTrue(vault.observeFiles(listOf("application")).first().isEmpty())
    }

    /** A database without Room's identity row is checked column by column when it opens. */
    @Test fun openingValidatesTheSchema() {
        // Drops Room's identity table, closes the database, builds a new one on the same file and
        // forces it open, returning the failure or null. The first call expects null because the
        // tables still match their entities.
        fun reopen(): Throwable? {
            AppRegistry.database.openHelper.writableDatabase.execSQL("DROP TABLE room_master_table")
            AppRegistry.database.close()
            AppRegistry.database = Room.databaseBuilder(AppRegistry.application, AppDatabase::class.java, "app.db").build()
            return runCatching { AppRegistry.database.openHelper.writableDatabase }.exceptionOrNull()
        }
        assertEquals(null, reopen())
        // A one-column t_vault_file no longer matches VaultFileEntity, so the next open must fail
        // with an IllegalStateException that names both the table and the entity class.
        AppRegistry.database.openHelper.writableDatabase.apply {
            execSQL("DROP TABLE t_vault_file")
            execSQL("CREATE TABLE t_vault_file (vault_path TEXT NOT NULL PRIMARY KEY)")
        }
        val error = reopen()
        assertTrue("$error", error is IllegalStateException && error.message!!.contains("t_vault_file(com.evrovex.filerecovery.data.room.entity.VaultFileEntity)"))
    }
}
