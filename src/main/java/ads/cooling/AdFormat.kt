package ads.cooling

/**
 * The kinds of ad whose clicks are queued together for cooling; the name keys the stored queue.
 */
enum class AdFormat {
    FULL_SCREEN
}
