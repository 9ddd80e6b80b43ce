/*
 * Keeps a vault file list's state, the user's selection, and moves files into and out of the app's
 * private files directory. Creation launches a load task on viewModelScope with the given list,
 * and checked files live in their own flow, separate from uiState. onImport moves each picked
 * document into filesDir step by step, logging an analytics event and throwing at the first
 * failing step, so documents after it are not attempted. exportFiles copies vault files to a
 * destination, has them media-scanned, deletes the vault copies and then their database rows.
 */
package app.vault.list

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.provider.DocumentsContract
import android.provider.OpenableColumns
import androidx.lifecycle.viewModelScope
import ads.nativead.SortableListViewModel
import app.core.AppPreferences
import app.core.AppRegistry
import app.media.filter.MediaSaveViewModel.Companion.freeName
import app.vault.data.VaultFileStore
import app.storage.FileUris
import dao.VaultFileDaoBase
import com.evrovex.filerecovery.data.room.entity.VaultFileEntity
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.time.Duration
import java.time.OffsetDateTime
import kotlin.math.min
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.apache.tika.Tika

/**
 * Lists the vault's files of the given MIME main types; AppRegistry.vaultFileStore holds a
 * VaultFileStore.
 */
class VaultListViewModel(files: List<String>) : SortableListViewModel() {
    /**
     * Taken from the registry once, when the view model is created; import and export both go
     * through its dao.
     */
    internal val fileStore: VaultFileStore = AppRegistry.vaultFileStore
    /**
     * Selection, kept apart from uiState; setChecked is its only writer in this class.
     */
    private val checkedFilesState = MutableStateFlow(emptyList<VaultFileModel>())
    /**
     * Internal and mutable, so code in the same module can write it directly.
     */
    internal val uiState = MutableStateFlow(VaultListState())

    val checkedFilesFlow = checkedFilesState.asStateFlow()

    /** The application, where documents are imported to. */
    private val context: Context get() = AppRegistry.application

    /** The list with the selection applied, as the screen shows it. */
    val state = uiState.asStateFlow()

    /** Checks or unchecks one file; the list is rebuilt with the new selection. */
    fun setChecked(file: VaultFileModel, checked: Boolean) {
        // Any entry with the same vaultPath is dropped first, so a file appears at most once and
        // re-checking moves it to the end: with [a, b], checking a gives [b, a] and unchecking c
        // leaves [a, b].
        val others = checkedFilesState.value.filter { it.vaultPath != file.vaultPath }
        checkedFilesState.value = if (checked) others + file else others
    }

    init {
        // Runs on viewModelScope, so the load is cancelled when the view model is cleared.
        viewModelScope.launch {
            LoadVaultItemsTask(this@VaultListViewModel, files).run()
        }
    }

    /**
     * Queries, copies and deletes without switching dispatcher, so the work runs on whatever
     * dispatcher the caller uses.
     */
    suspend fun onImport(uris: List<Uri>) {
        val context: Context = this.context
        // One detector is reused for every uri in the call.
        val tika = Tika()

        for (uri in uris) {
            // [dump file's meta data]
            val cursor = context.contentResolver.query(uri, null, null, null, null, null)

            // A null cursor leaves meta null; a cursor with no rows keeps the initial name and a
            // size of 0.
            val meta = cursor?.use { cursor ->
                var name = ""
                var size = 0L

                if (cursor.moveToFirst()) {
                    name = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))

                    val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)

                    if (!cursor.isNull(sizeIndex)) {
                        // The size column is read as text and parsed to Long.
                        size = cursor.getString(sizeIndex).toLong()
                    }
                }

                return@use Pair(name, size)
            }

            // Each failure below follows the same pattern: log the uri and cause, then throw a
            // generic exception whose message is what the error toast shows.
            if (meta == null) {
                context.logImportError(uri, "dump file's meta data error")

                throw Exception("File import failed. Dump meta data error.")
            }

            // [open stream]
            val inputStream = try {
                // A null stream from the resolver becomes a NullPointerException through !!, which
                // is caught and reported like any other open error.
                context.contentResolver.openInputStream(uri)!!
            } catch (ex: Exception) {
                context.logImportError(uri, ex.message)

                throw Exception("File import failed. Open stream error.")
            }

            // [copy file]
            val dest = resolveImportTarget(context.filesDir, meta.first)

            if (dest == null) {
                // The opened input stream is closed before throwing, since nothing else closes it
                // on this path.
                inputStream.close()
                context.logImportError(uri, "invalid file name")

                throw Exception("File import failed. Copy error.")
            }

            val outputStream = FileOutputStream(dest)

            // Both streams are closed whether the copy succeeds or fails.
            try {
                inputStream.copyTo(outputStream)
            } catch (ex: Exception) {
                context.logImportError(uri, ex.message)

                throw Exception("File import failed. Copy error.")
            } finally {
                outputStream.close()
                inputStream.close()
            }

            // [remove uri]
            try {
                // The original is deleted only after a successful copy, so a copy failure leaves
                // the source in place; a failed delete still throws after the copy exists in
                // filesDir, and no database row is written.
                DocumentsContract.deleteDocument(context.contentResolver, uri)
            } catch (ex: Exception) {
                context.logImportError(uri, ex.message)

                throw Exception("File import failed. Remove origin error.")
            }

            // [store file to db]
            val detectedType = tika.run {
                // An IOException yields "N/A", which the split below turns into main type "N" and
                // subtype "A".
                try {
                    detect(dest)
                } catch (ex: IOException) {
                    "N/A"
                }
            }

            // Created and modified times both take the import moment, and duration starts at zero.
            val vaultFile = VaultFileEntity(
                dest.name,
                dest.extension,
                dest.length(),
                dest.lastModified(),
                detectedType,
                detectedType.split("/")[0],
                detectedType.split("/")[1],
                Duration.ZERO,
                dest.path,
                OffsetDateTime.now(),
                OffsetDateTime.now(),
            )

            // Only video and audio types get a measured duration; the lowercased literals compare
            // against "video" and "audio".
            if (vaultFile.mimeMainType == "VIDEO".lowercase() || vaultFile.mimeMainType == "AUDIO".lowercase()) {
                vaultFile.duration = FileUris.durationOf(context, dest)
            }

            // Inserted last, so a row exists only for a file that was copied and whose origin was
            // deleted.
            fileStore.dao.insert(vaultFile)
        }
    }

    /**
     * Files are handled one at a time in list order.
     */
    suspend fun exportFiles(context: Context, dest: File, items: ArrayList<VaultFileModel>) {
        for (vaultItem in items) {
            val vaultCopy = File(vaultItem.vaultPath)
            val restored = File(dest, vaultCopy.name)

            // Overwrites any file of the same name already in dest.
            vaultCopy.copyTo(restored, true)
            // Asks the media scanner to index the restored file so media apps can see it; no
            // completion callback is awaited.
            MediaScannerConnection.scanFile(context, arrayOf(restored.toString()), null, null)
            vaultCopy.delete()
        }

        // Rows are removed in one call after the loop, so an exception on any file leaves every
        // row in place, including those for files already moved.
        fileStore.dao.delete(items.map { it.vaultPath })
    }

    /** The same for any list of items, as the restore action collects them. */
    suspend fun exportFiles(context: Context, dest: File, items: List<VaultFileModel>) =
        exportFiles(context, dest, ArrayList(items))

    /**
     * Only the last path segment of the display name is kept. A result whose canonical parent is
     * not dir, as with "..", is rejected. A name another vault file already has gets a number, so
     * a second "a.pdf" is kept as "a (1).pdf".
     */
    private fun resolveImportTarget(dir: File, displayName: String): File? {
        val target = File(dir, File(displayName).name)

        // Both sides are canonical, so symbolic links in dir's own path do not cause a false
        // rejection.
        return if (target.canonicalFile.parentFile == dir.canonicalFile) freeName(dir, target.name) else null
    }

    /**
     * Sends an analytics event carrying the uri's path and the error text.
     */
    private fun Context.logImportError(uri: Uri, error: String?) {
        AppPreferences.firebaseAnalytics.logEvent(
            Bundle().apply {
                putString("param1", uri.path)
                // A null error is logged as "blank", and text is cut to its first 100 characters:
                // a 150-character message keeps characters 0 to 99, a 40-character one is kept
                // whole.
                putString("param2", (error ?: "blank").substring(0, min((error ?: "blank").length, 100)))
            },
            "d_vault_list_screen_import_on_error"
        )
    }
}

/** Removes the rows of these vault paths from t_vault_file. */
private suspend fun VaultFileDaoBase.delete(vaultPaths: List<String>) = deleteByVaultPaths(vaultPaths)
