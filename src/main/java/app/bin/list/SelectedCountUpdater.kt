/*
 * Recounts the selected files on each call, so it must run after selections change; an empty list
 * gives zero.
 */
package app.bin.list

import androidx.compose.runtime.MutableState

class SelectedCountUpdater(
    private val files: List<RecycledFile>,
    private val selectedCount: MutableState<Int>,
) : () -> Unit {
    override fun invoke() {
        selectedCount.value = files.count { it.selected }
    }
}
