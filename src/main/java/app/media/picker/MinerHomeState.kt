package app.media.picker

class MinerHomeState(
    val minerState: MinerState = MinerState.INIT,
    val imageFiles: Set<MediaFile> = setOf(),
    val videoFiles: Set<MediaFile> = setOf(),
    val audioFiles: Set<MediaFile> = setOf(),
    val documentFiles: Set<MediaFile> = setOf(),
)
