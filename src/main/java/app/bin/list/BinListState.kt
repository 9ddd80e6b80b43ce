/*
 * One read-only snapshot of the bin list; the defaults apply until the first load arrives.
 */
package app.bin.list

import ads.nativead.GroupBy
import ads.nativead.SortOrder

class BinListState(
    val groupBy: GroupBy = GroupBy.SIZE,
    val orderDirection: SortOrder = SortOrder.DESC,
    val binFiles: List<RecycledFile> = emptyList(),
)
