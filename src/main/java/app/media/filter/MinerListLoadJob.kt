/*
 * Builds the grouped media list for one file type and publishes it to the view model. run combines
 * the filter options, grouping, sort order and home UI state, so any change to one of them
 * recomputes the whole result. Each pass filters the files, sorts them, groups them into a map and
 * writes a FilterState into viewModel.filterState.
 */
package app.media.filter

import app.media.filter.MediaSaveViewModel.Companion.MB
import ads.nativead.GroupBy
import ads.nativead.SortOrder
import app.media.model.MediaFile
import app.media.type.FileType
import app.ads.formatDate
import kotlinx.coroutines.flow.combine

class MinerListLoadJob(private val viewModel: MediaSaveViewModel,private val fileType: FileType)  {

    /**
     * Suspends while collecting and returns only when all four flows complete or the calling
     * coroutine is cancelled.
     */
    suspend fun run(){
        combine(
            viewModel.filterOptions,
            viewModel.groupBy,
            viewModel.sortOrder,
            viewModel.homeViewModel.uiState
        ) { filters, groupBy, sortOrder, homeState ->

            // Filter based on category & filter options
            val filtered = when (fileType) {
                // A file is kept if any selected option's range contains its size; when no option
                // is selected, the list is empty.
                FileType.IMAGE -> homeState.imageFiles.filter { file ->
                    filters.any { it.selected && file.size in it.range }
                }
                // Videos and audio are filtered by duration in seconds rather than by size.
                FileType.VIDEO -> homeState.videoFiles.filter { file ->
                    filters.any { it.selected && file.duration.seconds in it.range }
                }
                FileType.AUDIO -> homeState.audioFiles.filter { file ->
                    filters.any { it.selected && file.duration.seconds in it.range }
                }
                FileType.DOCUMENT -> homeState.documentFiles.filter { file ->
                    filters.any { it.selected && file.size in it.range }
                }
            }
            val comparator = when (groupBy) {
                GroupBy.NAME -> if (sortOrder == SortOrder.ASC)
                    compareBy<MediaFile> { it.name }
                else
                    compareByDescending<MediaFile> { it.name }

                GroupBy.SIZE -> if (sortOrder == SortOrder.ASC)
                    compareBy<MediaFile> {
                        it.size
                    }
                else
                    compareByDescending<MediaFile> { it.size }

                GroupBy.DATE -> if (sortOrder == SortOrder.ASC)
                    compareBy<MediaFile> { it.date }
                else
                    compareByDescending<MediaFile> { it.date }
            }

            // Sorting happens before grouping because groupBy keeps keys in first-seen order, so
            // both groups and their members follow the chosen order.
            val sortedList = filtered.sortedWith(comparator)
            val map = sortedList.groupBy { file ->
                when (groupBy) {
                    // Uses the uppercased first character, so names must not be empty, since
                    // first() throws on an empty string.
                    GroupBy.NAME->file.name.first().toString().uppercase()

                    // The ranges are tried in order, so a size of exactly MB lands in "< 1MB".
                    // With DESC, sizes 20MB, 5MB and 500KB give keys ">= 10MB", "< 10MB", "< 1MB"
                    // in that order.
                    GroupBy.SIZE->{
                        // Size buckets: up to 1 MB, up to 10 MB, larger
                        val value=when (file.size) {
                            in 0L..MB -> "< 1MB"
                            in MB..10 * MB -> "< 10MB"
                            else -> ">= 10MB"
                        }
                        value
                    }

                    // Files that share the formatted date string fall into one group.
                    GroupBy.DATE -> file.date.formatDate("yyyy-MM-dd")
                }
            }

            FilterState(filterOptionList = filters, groupBy = groupBy, orderDirection = sortOrder, mediaMap = map)

        }.collect{ state ->
            viewModel.filterState.value=state

        }
    }


}
