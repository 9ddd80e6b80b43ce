package app.media.filter

import ads.nativead.fileCard
import ads.nativead.groupHeader
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.media.model.MediaFile
import app.model.FileType

/** The group key of files that have none; shown as the localized "unknown". */
const val UNKNOWN = "UNKNOWN"

/** The filter chips: a tap turns one option on or off and hands the new list to [onChange]. */
@Composable
fun FilterBar(options: List<FilterOption>, onChange: (List<FilterOption>) -> Unit) {
    Row(
        modifier = Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        options.forEachIndexed { index, option ->
            FilterChip(
                selected = option.selected,
                onClick = {
                    onChange(options.mapIndexed { i, it -> if (i == index) it.copy(selected = !it.selected) else it })
                },
                label = { Text(stringResource(option.titleResId)) },
            )
        }
    }
}

/** A group's sticky header: its name and how many files it holds. */
@Composable
fun StickyHeaderContent(text: String, modelList: List<MediaFile>) = groupHeader(text, modelList.size)

/** The lazy-list key of each position in [files]: the file's path. */
class GridItemKey(private val files: List<MediaFile>) : (Int) -> Any {
    override fun invoke(index: Int): Any = files[index].path
}

/**
 * One file of the grid: a tap checks it (then opens it once checked), and the check is kept on
 * the file itself, as in the list rows.
 */
@Composable
fun MediaGridItem(item: MediaFile, fileType: FileType, onCheckedCount: () -> Unit, onItemClick: (MediaFile) -> Unit) {
    val isChecked = rememberSaveable { mutableStateOf(item.selected) }
    Box(modifier = Modifier.semantics { contentDescription = item.name }) {
        fileCard(
            selected = isChecked.value,
            path = item.path,
            checked = isChecked.value,
            onCheckedChange = { checked ->
                isChecked.value = checked
                item.selected = checked
                onCheckedCount()
            },
            onClick = { onItemClick(item) },
        )
    }
}
