package app.media.model

import android.net.Uri
import java.time.Duration

/**
 * A file on the device as the scan and the player read it: type and subType are the two halves
 * of its MIME type ("video" and "mp4").
 */
data class MediaFile(
    val path: String,
    val name: String,
    val extension: String,
    val size: Long,
    val lastModified: Long,
    val mimeType: String,
    val type: String,
    val subType: String,
) {
    /** A content Uri, set for video and audio files. */
    var uri: Uri? = null
    var duration: Duration = Duration.ZERO
    var selected = false
    val date: Long get() = lastModified
    val mediaType: String get() = type
}
