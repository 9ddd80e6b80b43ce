package app.media.picker

import app.media.model.MediaFile

class MinerHomeState(
    val minerState: MinerState = MinerState.INIT,
    val imageFiles: Set<MediaFile> = setOf(),
    val videoFiles: Set<MediaFile> = setOf(),
    val audioFiles: Set<MediaFile> = setOf(),
    val documentFiles: Set<MediaFile> = setOf(),
)
{
    /** The name the screen reads the scan state by. */
    val scanState: MinerState get() = minerState
}
