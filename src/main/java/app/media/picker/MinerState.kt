package app.media.picker

/** Where a storage scan is. */
enum class MinerState {
    INIT, EXECUTING, DONE, STOP, ERROR
}
