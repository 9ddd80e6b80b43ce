/*
 * Turns bin table rows plus the chosen grouping and order into a list state, keeping the rows in
 * the order they arrive.
 */
package app.bin.list

import ads.nativead.GroupBy
import ads.nativead.SortOrder
import entity.BinFileEntity

class BinStateMapper(
    private val groupBy: GroupBy,
    private val orderDirection: SortOrder,
    private val records: List<BinFileEntity>,
) {
    fun map(): BinListState {
        val files = records.map {
            // Arguments are positional, so they must follow RecycledFile's parameter order;
            // same-typed fields swapped here would still compile.
            RecycledFile(
                it.path,
                it.name,
                it.extension,
                it.size,
                it.lastModified,
                it.mimeType,
                it.mimeMainType,
                it.mimeSubType,
                it.duration,
                it.binPath,
                it.modifiedAt,
                it.createdAt,
            )
        }
        return BinListState(
            groupBy,
            orderDirection,
            binFiles = files,
        )
    }
}
