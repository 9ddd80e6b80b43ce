package app.bin.list

import kotlinx.coroutines.flow.combine

class LoadBinsCoroutine(
    private val viewModel: BinListViewModel,
    private val extensions: List<String>,
) {
    suspend fun load() {
        val binFlow = viewModel.binFileStore.observeBinFiles(extensions)
        // Rebuilds the state whenever grouping, sort order or the stored bin files change. Nothing
        // emits until each flow has emitted once.
        combine(viewModel.preferencesFlow, viewModel.sortPreferences, binFlow) { groupBy, orderDirection, records ->
            BinMappingCoroutine(groupBy, orderDirection, records).map()
        }.collect(BinStateCollector(viewModel))
    }
}
