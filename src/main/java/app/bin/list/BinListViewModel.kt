package app.bin.list

import android.content.Context
import android.media.MediaScannerConnection
import androidx.lifecycle.viewModelScope
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import store.BinFileStore
import app.core.AppRegistry
import ads.nativead.SortableListViewModel
import ads.nativead.GroupBy
import ads.nativead.SortOrder
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.model.FileType
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.StateFlow

class BinListViewModel(
    extensions: List<String>,
) : SortableListViewModel() {

    /**
     * The recycle bin's table, shared through AppRegistry.
     */
    val binFileStore = AppRegistry.binFileStore

    val binState = MutableStateFlow(BinListState())

    /** The list screen's name for binState. */
    val uiState: StateFlow<BinListState> get() = binState

    /** The category the shown MIME main types make up (documents are text + application). */
    val fileType: FileType = when (extensions.first()) {
        "image" -> FileType.IMAGE
        "video" -> FileType.VIDEO
        "audio" -> FileType.AUDIO
        else -> FileType.DOCUMENT
    }

    init {
        // Loading lasts as long as the view model and stops when viewModelScope is cancelled.
        viewModelScope.launch(Dispatchers.IO) {
            LoadBinsCoroutine(this@BinListViewModel, extensions).load()
        }
    }

    // Moves each file out of the bin into destDir, then drops their bin records.
    suspend fun restoreBinFiles(context: Context, destDir: File, files: List<RecycledFile>) {
        val restoredPaths = mutableListOf<String>()
        files.forEach {
            val recycled = File(it.recyclePath)
            val restored = File(destDir, recycled.name)
            // overwrite = true replaces any same-named file already in destDir.
            recycled.copyTo(restored, overwrite = true)
            MediaScannerConnection.scanFile(context, arrayOf(restored.toString()), null, null)
            // The bin copy is deleted only after copyTo returns, since copyTo throws on failure.
            recycled.delete()
        }

        files.forEach {
            restoredPaths.add(it.path)
        }
        // Records are deleted in one call after every file is moved. An exception earlier leaves
        // all records in place.
        binFileStore.dao.deleteByPaths(restoredPaths)
    }

    /** The list screen's sort: the choice is stored, and the list follows the stored flows. */
    suspend fun sort(groupBy: GroupBy, orderDirection: SortOrder) =
        RestoreFilesJob(this, groupBy, orderDirection)()

    /** Deletes the files for good, their bin copies and their rows; returns when both are gone. */
    suspend fun delete(files: List<RecycledFile>) = coroutineScope {
        // The screen keeps its own count and dialog; these states serve only the action's log and
        // reset.
        val count = mutableStateOf(files.size)
        DeleteConfirmAction(this, count, this@BinListViewModel, files, mutableStateOf(true))()
    }

    /**
     * Exports the files to the category's export folder through ExportBinFilesAction (copy, then
     * the interstitial countdown). True once the countdown has stopped after a copy; false when
     * the copy failed (ExportErrorCoroutine has then told the user).
     */
    suspend fun export(context: Context, files: List<RecycledFile>, lifecycle: Lifecycle): Boolean {
        val exported = CompletableDeferred<Boolean>()
        val exporting = mutableStateOf(false)
        val adShowing = mutableStateOf(false)
        val lifecycleOwner = object : LifecycleOwner {
            override val lifecycle = lifecycle
        }
        // Returns once the copy and the start of the countdown (or the error report) have run.
        coroutineScope {
            ExportBinFilesAction(
                context, this, mutableStateOf(files.size), exporting, fileType, this@BinListViewModel,
                files, lifecycleOwner, adShowing,
            ) { exported.complete(true) }()
        }
        // Only the error path clears the flag with no ad shown and no completion.
        if (!exported.isCompleted && !exporting.value && !adShowing.value) {
            return false
        }
        return exported.await()
    }
}
