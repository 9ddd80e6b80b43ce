package app.media.picker

import androidx.compose.ui.graphics.Color

/** One ring segment: start angle and sweep in degrees, and the color it is drawn with. */
internal class ArcShape(
    val startAngle: Float,
    val sweepAngle: Float,
    val durationColor: Color
)
