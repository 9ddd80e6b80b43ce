/*
 * Draws one row of the bin list: the file at the given index goes to fileListItem with its name,
 * size, modification time and mediaType. When its check changes, both the file's selected flag and
 * a saved state are updated before onToggle is called.
 */
package app.bin.list

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import ads.nativead.fileListItem
import app.model.FileType

class ListItems(
    private val files: List<RecycledFile>,
    private val mediaType: FileType,
    private val onToggle: () -> kotlin.Unit,
    private val onItemClick: (RecycledFile) -> kotlin.Unit
) : @Composable (LazyItemScope, Int) -> kotlin.Unit {

    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {
        val item = files[index]
        val selection = rememberSaveable { mutableStateOf(item.selected) }

        fileListItem(
            menuType = mediaType,
            path = item.recyclePath,
            name = item.name,
            size = item.size,
            modified = item.lastModified,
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
