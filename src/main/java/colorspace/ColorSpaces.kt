// The color-space names that the copied graphics.color.Color uses, handed on to Compose's public
// color-space API (androidx.compose.ui.graphics.colorspace).
package colorspace

import androidx.compose.ui.graphics.colorspace.RenderIntent
import androidx.compose.ui.graphics.colorspace.connect
import androidx.compose.ui.graphics.Color as PackedColor

typealias ColorSpace = androidx.compose.ui.graphics.colorspace.ColorSpace
typealias RgbColorSpace = androidx.compose.ui.graphics.colorspace.Rgb

object ColorSpaceUtils {
    /** The id of the RGB color model. */
    const val RGB_ID = 0
}

/** The color spaces by the index a packed color keeps in its low six bits. */
class ColorSpaceTable internal constructor() {
    operator fun get(index: Int): ColorSpace = PackedColor(index.toULong()).colorSpace
}

object ColorSpaces {
    val Srgb = androidx.compose.ui.graphics.colorspace.ColorSpaces.Srgb
    val LinearSrgb = androidx.compose.ui.graphics.colorspace.ColorSpaces.LinearSrgb
    val Unspecified = PackedColor.Unspecified.colorSpace
    val spaces = ColorSpaceTable()
    val floatArray: FloatArray get() = Srgb.getPrimaries()
}

/** Converts colors from source to destination and packs the result in destination. */
open class ColorTransform(source: ColorSpace, private val destination: ColorSpace, intent: Int) {
    private val connector = source.connect(
        destination,
        when (intent) {
            1 -> RenderIntent.Relative
            2 -> RenderIntent.Saturation
            3 -> RenderIntent.Absolute
            else -> RenderIntent.Perceptual
        }
    )

    fun transform(red: Float, green: Float, blue: Float, alpha: Float): ULong {
        val converted = connector.transform(red, green, blue)
        return PackedColor(converted[0], converted[1], converted[2], alpha, destination).value
    }

    class RgbTransform(source: RgbColorSpace, destination: RgbColorSpace, intent: Int) :
        ColorTransform(source, destination, intent)

    companion object {
        val SrgbIdentity = ColorTransform(ColorSpaces.Srgb, ColorSpaces.Srgb, 0)
        val SrgbToLinear = ColorTransform(ColorSpaces.Srgb, ColorSpaces.LinearSrgb, 0)
        val LinearToSrgb = ColorTransform(ColorSpaces.LinearSrgb, ColorSpaces.Srgb, 0)
    }
}

class IdentityTransform(source: ColorSpace, destination: ColorSpace, intent: Int) :
    ColorTransform(source, destination, intent)
