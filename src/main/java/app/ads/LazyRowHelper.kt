/*
 * Adds one outer item per row of cells to a lazy list scope, and each row hosts its own horizontal
 * Compose LazyRow. itemContent receives each cell's overall position. Inside the row, LazyRow
 * resolves to the Compose composable, not to this helper, because its arguments fit only that
 * signature.
 */
package app.ads

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object LazyRowHelper {
    // Раскладывает itemCount элементов по строкам из трёх, каждая строка — отдельный LazyRow
    @JvmStatic
    fun LazyRow(
        scope: LazyListScope,
        itemCount: Int,
        rowKey: ((Int) -> Any)?,
        itemKey: ((Int) -> Any)? = null,
        modifier: Modifier,
        itemContent: @Composable LazyItemScope.(Int) -> Unit
    ) {
        // Ceiling of itemCount / 3: 7 items give (6 / 3) + 1 = 3 rows, and zero items give no
        // rows.
        val rowCount = if (itemCount == 0) 0 else ((itemCount - 1) / 3) + 1

        // rowKey receives row indices from 0 until rowCount, while itemKey
        // receives item positions.
        scope.items(rowCount, rowKey) { index ->
            LazyRow(modifier = modifier, horizontalArrangement = Arrangement.Start) {
                val isLastRow = index == rowCount - 1
                // Full rows hold 3 cells and the last row holds the rest, e.g. 7 - 2 * 3 = 1.
                val itemsInThisRow = if (!isLastRow) 3 else itemCount - index * 3
                // Turns a row-local index into an overall position, so row 2, cell 0 asks itemKey
                // for position 6.
                val key: ((Int) -> Any)? = itemKey?.let { keys -> { itemIndex -> keys(index * 3 + itemIndex) } }
                items(itemsInThisRow, key) { itemIndex ->
                    itemContent(index * 3 + itemIndex)
                }
            }
        }
    }
}
