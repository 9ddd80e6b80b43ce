/*
 * Wraps a sort choice as a plain callback that starts the sort job on the IO dispatcher in the
 * given scope and returns at once.
 */
package app.bin.list

import ads.nativead.GroupBy
import ads.nativead.SortOrder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BinSortAction(
    private val scope: CoroutineScope,
    private val viewModel: BinListViewModel,
) : (GroupBy, SortOrder) -> Unit {
    override fun invoke(groupBy: GroupBy, orderDirection: SortOrder) {
        scope.launch(Dispatchers.IO) {
            RestoreFilesJob(viewModel, groupBy, orderDirection).run()
        }
    }
}
