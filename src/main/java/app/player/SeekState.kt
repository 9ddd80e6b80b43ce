/*
 * Inline Int wrapper for the seek state that double taps toggle.
 */
package app.player

@JvmInline
value class SeekState(
    val value: Int
)
