/*
 * Holds one segment of the ring drawn by SegmentedRing, giving where it starts, how far it sweeps
 * and its color, and it compares and hashes by those three values.
 */
package app.media.picker

import androidx.compose.ui.graphics.Color

/** One ring segment: start angle and sweep in degrees, and the color it is drawn with. */
internal class ArcShape(
    val startAngle: Float,
    val sweepAngle: Float,
    val durationColor: Color
)
{
    /**
     * The hash folds in color first, then start, then sweep, each step multiplying by 31, so arcs
     * that are equal under equals hash alike.
     */
    override fun hashCode(): Int {
        var result = durationColor.hashCode()
        result = 31 * result + startAngle.hashCode()
        result = 31 * result + sweepAngle.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ArcShape) return false

        if (durationColor != other.durationColor) return false
        // The angles are compared with compareTo, so equality follows the Float ordering rather
        // than the == operator.
        if (startAngle.compareTo(other.startAngle) != 0) return false
        if (sweepAngle.compareTo(other.sweepAngle) != 0) return false

        return true
    }

    override fun toString(): String {
        return "MyArc(color=$durationColor, startAngle=$startAngle, sweepAngle=$sweepAngle)"
    }

}
