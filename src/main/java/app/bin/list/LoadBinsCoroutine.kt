/*
 * Rebuilds the list state whenever the stored grouping, the stored order or the bin rows for the
 * given MIME types change.
 */
package app.bin.list

import ads.nativead.SortOrder
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class LoadBinsCoroutine(
    private val viewModel: BinListViewModel,
    private val extensions: List<String>,
) {
    suspend fun load() {
        val binFlow = viewModel.binFileStore.observeFiles(extensions)
        // Nothing is emitted until all three flows have emitted once.
        combine(
            viewModel.sortPreferences,
            // No stored order yet: descending, as BinListState starts.
            viewModel.orderPreferences.map { it ?: SortOrder.DESC },
            binFlow,
        ) { groupBy, orderDirection, records ->
            BinStateMapper(groupBy, orderDirection, records).map()
        }.collect(BinStateCollector(viewModel))
    }
}
