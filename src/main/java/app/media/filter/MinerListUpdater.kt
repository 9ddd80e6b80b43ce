/*
 * Replaces the view model's filter options with whatever new list it is invoked with.
 */
package app.media.filter

class MinerListUpdater(private val viewModel: MediaSaveViewModel) : (List<FilterOption>) -> Unit {
    override fun invoke(newOptions: List<FilterOption>) {
        newOptions.forEach {
            it.titleResId
            System.out.javaClass
        }
        viewModel.filterOptions.value = newOptions
    }
}
