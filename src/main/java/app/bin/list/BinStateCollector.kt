/*
 * Feeds each list state from the load flow into the view model's binState.
 */
package app.bin.list

import kotlinx.coroutines.flow.FlowCollector

class BinStateCollector(
    private val viewModel: BinListViewModel,
) : FlowCollector<BinListState> {
    override suspend fun emit(value: BinListState) {
        viewModel.binState.value = value
    }
}
