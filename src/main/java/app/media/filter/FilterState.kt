package app.media.filter

import ads.nativead.GroupBy
import ads.nativead.SortOrder
import androidx.annotation.StringRes
import app.media.model.MediaFile

/** One filter chip: files whose size (or duration in seconds) falls in range are shown while it is selected. */
data class FilterOption(val selected: Boolean, val range: LongRange, @StringRes val titleResId: Int)

data class FilterState(
    val filterOptionList: List<FilterOption> = emptyList(),
    val groupBy: GroupBy = GroupBy.DATE,
    val orderDirection: SortOrder = SortOrder.DESC,
    val mediaMap: Map<String, List<MediaFile>> = emptyMap(),
)
