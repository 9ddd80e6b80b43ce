/*
 * Draws one grid cell of the bin list: the file at the given index goes to fileCard. When its
 * check changes, both the file's selected flag and a saved state are updated, then onToggle is
 * called.
 */
package app.bin.list

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import ads.nativead.fileCard
import app.model.FileType

class GridItems(
    private val files: List<RecycledFile>,
    private val mediaType: FileType,
    private val onToggle: () -> kotlin.Unit,
    private val onItemClick: (RecycledFile) -> kotlin.Unit
) : @Composable (LazyItemScope, Int) -> kotlin.Unit {

    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {
        val item = files[index]
        // rememberSaveable keeps the check across recreation, and its first value comes from
        // item.selected.
        val selection = rememberSaveable { mutableStateOf(item.selected) }

        fileCard(
            selected = selection.value,
            path = item.recyclePath,
            checked = selection.value,
            onCheckedChange = { isSelected ->
                item.selected = isSelected
                selection.value = isSelected
                onToggle()
            },
            onClick = { onItemClick(item) }
        )
    }

}
