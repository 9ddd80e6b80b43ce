/*
 * A suspending job that forwards the chosen grouping and sort order to the view model's
 * saveSortBy; run is an alias for invoke.
 */
package app.bin.list

import ads.nativead.GroupBy
import ads.nativead.SortOrder

class RestoreFilesJob(private val screen: BinListViewModel, private val target: GroupBy, private val options: SortOrder) {
    suspend operator fun invoke() {
        screen.saveSortBy(target, options)
    }

    /** The form BinSortAction calls. */
    suspend fun run() = invoke()
}
