package app.bin.list

import android.os.Bundle
import androidx.compose.runtime.MutableState
import app.core.AppPreferences.getFirebaseAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class DeleteConfirmAction(
    private val scope: CoroutineScope,
    private val selectedCount: MutableState<Int>,
    private val screen: BinListViewModel,
    private val files: List<RecycledFile>,
    private val dialogState: MutableState<Boolean>
) : () -> Unit {
    /**
     * Logs the selected count, starts deletion in the background, then resets the count and closes
     * the dialog straight away without waiting.
     */
    override fun invoke() {
        val b = Bundle()
        b.putInt("param1", selectedCount.value)
        getFirebaseAnalytics().logEvent(b, "d_bin_list_screen_delete")
        // Permanently delete selected files
        scope.launch(Dispatchers.IO) {
            // Selection is read on the IO thread once the coroutine runs.
            val selected = files.filter { it.selected }
            selected.forEach { File(it.recyclePath).delete() }
            // Store rows are removed by original path after the recycled copies are deleted.
            screen.binFileStore.dao.deleteByPaths(selected.map { it.path })
        }
        selectedCount.value = 0
        dialogState.value = false
    }
}
