package app.bin.list

import java.time.Duration
import java.time.OffsetDateTime

/**
 * Only the properties declared with val are kept; extension, mimeType, mimeSubType, duration and
 * modifiedAt are accepted but not stored.
 */
class RecycledFile(
    val path: String,
    val name: String,
    extension: String,
    val size: Long,
    val lastModified: Long,
    mimeType: String,
    val mimeMainType: String,
    mimeSubType: String,
    duration: Duration,
    val recyclePath: String,
    modifiedAt: OffsetDateTime,
    val createdAt: OffsetDateTime,
) {
    /**
     * Mutable and shared: list and grid items write it, and the delete action reads it.
     */
    var selected: Boolean = false

    /** The date the bin list sorts and groups by: when the file went into the bin. */
    val date: OffsetDateTime get() = createdAt

    /** The list screen's name for selected. */
    var isChecked: Boolean
        get() = selected
        set(value) {
            selected = value
        }
}
