/*
 * Runs the export off the main thread: it ensures the category's export folder exists, moves the
 * selected bin files into it, then switches to the main thread for the ad countdown or the error
 * report.
 */
package app.bin.list

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import storage.getExportDirectory
import filetype.FileType

class ExportBinFilesCoroutine(
    private val context: Context,
    private val fileType: FileType,
    private val viewModel: BinListViewModel,
    private val binFiles: List<RecycledFile>,
    private val scope: CoroutineScope,
    private val lifecycleOwner: LifecycleOwner,
    private val exporting: MutableState<Boolean>,
    private val adShowing: MutableState<Boolean>,
    private val onExported: (FileType) -> Unit,
) {
    suspend fun export() {
        try {

            val destDir = getExportDirectory(context, fileType)
            if (!destDir.exists()) {
                destDir.mkdirs()
            }

            // Only flagged files move; with none selected, nothing is copied, yet the ad countdown
            // still starts.
            val selectedFiles = binFiles.filter { it.selected }
            viewModel.restoreBinFiles(context, destDir, selectedFiles)

            scope.launch(Dispatchers.Main) {
                ShowAdCoroutine(context, lifecycleOwner, exporting, adShowing, onExported, fileType).run()
            }
        } catch (e: Exception) {
            // Exceptions from the folder, the copies or the row removal land here; files already
            // moved stay moved.
            scope.launch(Dispatchers.Main) {
                ExportErrorCoroutine(context, e, exporting).run()
            }
        }
    }
}
