/*
 * Wraps an integer resize setting that defaults to 3.
 */
package app.media.preview

data class ResizeMode(
    val value: Int = 3,
)
