/*
 * Recounts selected files across all groups into the shared count state each time it is invoked.
 */
package app.media.filter

import androidx.compose.runtime.MutableState
import app.media.model.MediaFile

class SelectedCountProvider(
    private val groupedFiles: Map<String, List<MediaFile>>,
    private val selectedCount: MutableState<Int>
) : () -> Unit  {
    override fun invoke() {
        selectedCount.value = groupedFiles.values.flatten().count { it.selected }
    }
}
