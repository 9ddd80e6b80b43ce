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

class BinListViewModel(
    extensions: List<String>,
) : SortableListViewModel() {

    /**
     * Throws ClassCastException at construction if the registry holds another store type.
     */
    val binFileStore = AppRegistry.primaryDao.value as BinFileStore

    val binState = MutableStateFlow(BinListState())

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
}
