package app.media.preview

import s3.MediaFile

/**
 * A null fileInfo means the file details are not loaded yet.
 */
class PlayerState(
    val fileInfo: MediaFile? = null
)
