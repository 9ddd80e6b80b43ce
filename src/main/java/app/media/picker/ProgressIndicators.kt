package app.media.picker

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.unit.dp
import app.theme.ArcColors

/**
 * Renders a circular ring split into four segments whose angles are proportional to the four counts.
 * The entire ring rotates while [animate] is true.
 *
 * @param animate Whether the rotation animation should be active.
 * @param isCompact Whether to draw the smaller ring with a thinner, solid-colored stroke
 * instead of the larger ring with a gradient stroke.
 * @param firstCount The count for the first segment.
 * @param secondCount The count for the second segment.
 * @param thirdCount The count for the third segment.
 * @param fourthCount The count for the fourth segment.
 */
@Suppress("ModifierParameter")
@Composable
internal fun SegmentedRing(
    animate: Boolean,
    isCompact: Boolean,
    firstCount: Int,
    secondCount: Int,
    thirdCount: Int,
    fourthCount: Int
) {
    // The guard below stops a zero total from dividing by zero, which would make every sweep NaN.
    val totalCount = firstCount + secondCount + thirdCount + fourthCount

    if (totalCount == 0) {
        SpinnerIndicator()
        return
    }

    // Each sweep is its share of 360 degrees. For counts 2, 1, 1, 0 the total is 4, giving sweeps
    // of 180, 90, 90 and 0.
    val videoSweep = firstCount * 360f / totalCount
    val audioSweep = secondCount * 360f / totalCount
    val photoSweep = thirdCount * 360f / totalCount
    val gifSweep = fourthCount * 360f / totalCount

    // Segments sit end to end, each starting where the previous one ends. The same counts give
    // start angles 0, 180, 270 and 360.
    val startAngleA = 0f
    val startAngleB = videoSweep
    val startAngleC = videoSweep + audioSweep
    val startAngleD = startAngleC + photoSweep

    // Segments are drawn from the highest start angle down, so earlier segments paint over later
    // ones where they meet.
    val segments = listOf(
        ArcShape(startAngleA, videoSweep, ArcColors.firstSegmentColor),
        ArcShape(startAngleB, audioSweep, ArcColors.secondSegmentColor),
        ArcShape(startAngleC, photoSweep, ArcColors.thirdSegmentColor),
        ArcShape(startAngleD, gifSweep, ArcColors.fourthSegmentColor),
    )
        .sortedWith(comparator = { o1, o2 -> o2.startAngle.compareTo(o1.startAngle) })

    val infiniteTransition = rememberInfiniteTransition()
    // When animate is false the target equals the initial value, so the ring stays at 0 degrees.
    // Otherwise it makes one turn every 3 seconds.
    val rotationAngle by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = if (animate) 360f else 0f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 3_000, easing = LinearEasing))
    )

    val size = if (isCompact) 210f else 300f

    Canvas(modifier = Modifier.size(size.dp)) {

        val center = this.center

        withTransform(
            transformBlock = { rotate(degrees = rotationAngle, pivot = center) },
            drawBlock = {
                val diameterPx = size.dp.toPx()
                val offsetPx = 0.dp.toPx()

                val strokeWidth = if (isCompact) 30 else 60

                segments.forEach {
                    // The arc's bounds fill the canvas, so half of each stroke falls outside it.
                    drawArc(
                        brush = if (isCompact) {
                            // A solid stroke when compact. Otherwise a radial gradient changes the
                            // color across the ring's width.
                            SolidColor(value = it.durationColor)
                        } else Brush.radialGradient(
                            colors = listOf(
                                it.durationColor,
                                Color.Transparent
                            )
                        ),
                        startAngle = it.startAngle,
                        sweepAngle = it.sweepAngle,
                        useCenter = false,
                        topLeft = Offset(offsetPx, offsetPx),
                        size = Size(diameterPx, diameterPx),
                        alpha = 1f,
                        style = Stroke(width = strokeWidth.dp.toPx())
                    )
                }
            }
        )
    }
}

/**
 * Draws a faint, static ring in the primary color, shown instead of the segmented ring
 * when all counts are zero.
 */
@Composable
@Suppress("ModifierParameter")
private fun SpinnerIndicator() {
    val spinnerColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.1f)

    // Keyed on the color, so the draw lambda is rebuilt only when the color changes.
    val drawScopeBlock: DrawScope.() -> Unit = remember(spinnerColor) {
        {

            // Same 210 dp diameter and 30 dp stroke as the compact ring.
            val canvasSize = 210f
            val strokeWidth = 30f
            val diameterPx = canvasSize.dp.toPx()

            drawCircle(spinnerColor,
                radius = diameterPx / 2,
                center = Offset(x = size.width / 2, y = size.height / 2),
                style = Stroke(width = strokeWidth.dp.toPx())
            )
        }
    }
    // 300 dp matches the full-size ring's canvas, whatever the compact setting.
    Canvas(modifier = Modifier.size(300.dp), onDraw = drawScopeBlock)
}

/** The rings as the miner home calls them: per category, the outer ring being the full-size one. */
internal object ProgressIndicators {
    @Composable
    fun SegmentedRing(animate: Boolean, outer: Boolean, imageCount: Int, videoCount: Int, audioCount: Int, documentCount: Int) =
        // The segment colours run video, audio, image, then the fourth for documents.
        app.media.picker.SegmentedRing(animate, !outer, videoCount, audioCount, imageCount, documentCount)

    @Composable
    fun SpinnerIndicator() = app.media.picker.SpinnerIndicator()
}
