package app.bin.list

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.model.FileType

/**
 * BIN_LIST/{type}: the recycle bin's files of one category, to group and sort, select, delete for
 * good or export; a tap on a file opens it in the player, and a finished export goes on to onResult.
 */
@Composable
fun BinInMainTab(
    menuType: FileType,
    onNavUp: () -> Unit,
    onOpenPlayer: (RecycledFile) -> Unit,
    onResult: (FileType) -> Unit,
) = MediaMenuScreen(menuType, onNavUp, onOpenPlayer, onResult)

/** A group's header: its name and how many files it holds. */
@Composable
fun LazyItemScope.GroupHeaderItem(name: String, files: List<RecycledFile>) =
    GroupHeader(name, files).invoke(this)

/** A file's grid cell (images, videos): its picture, checked by a tap, opened by a tap once checked. */
@Composable
fun LazyItemScope.BinGridCell(
    file: RecycledFile,
    menuType: FileType,
    onCheckedCount: () -> Unit,
    onItemClick: (RecycledFile) -> Unit,
) {
    // The cell shows only the picture, so its file name is what describes it.
    Box(Modifier.semantics { contentDescription = file.name }) {
        GridItems(listOf(file), menuType, onCheckedCount, onItemClick).invoke(this@BinGridCell, 0)
    }
}

/** A file's list row (audio, documents): name, size and date, with its check switch. */
@Composable
fun LazyItemScope.BinListRow(
    file: RecycledFile,
    menuType: FileType,
    onCheckedCount: () -> Unit,
    onItemClick: (RecycledFile) -> Unit,
) = ListItems(listOf(file), menuType, onCheckedCount, onItemClick).invoke(this, 0)
