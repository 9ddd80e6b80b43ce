package ads.nativead

/** How a file list is grouped and sorted; stored by name under AppPreferences.groupByKey. */
enum class GroupBy {
    NAME, SIZE, DATE
}

/** The sort direction; stored by name under AppPreferences.orderDirectionKey. */
enum class SortOrder {
    ASC, DESC
}
