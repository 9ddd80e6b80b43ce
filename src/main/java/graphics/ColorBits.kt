// The packing functions that the copied graphics.color.Color uses, handed on to Compose's public
// Color factories.
package graphics

import colorspace.ColorSpace
import androidx.compose.ui.graphics.Color as PackedColor

object ColorBits {
    fun pack(argb: ULong): ULong = PackedColor(argb.toLong()).value
    fun packInt(argb: Int): ULong = PackedColor(argb).value
    fun packComponents(red: Float, green: Float, blue: Float, alpha: Float, colorSpace: ColorSpace): ULong =
        PackedColor(red, green, blue, alpha, colorSpace).value
}
