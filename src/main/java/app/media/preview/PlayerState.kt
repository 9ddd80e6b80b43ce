/*
 * Read-only holder for the loaded file's details, null until loading finishes.
 */
package app.media.preview

import app.media.model.MediaFile

class PlayerState(
    val fileInfo: MediaFile? = null
)
