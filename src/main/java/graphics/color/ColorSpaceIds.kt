// What the copied Color class reads of a color space and of a half float, through Compose's public
// color API.
package graphics.color

import android.util.Half
import colorspace.ColorSpace
import androidx.compose.ui.graphics.Color as PackedColor

/** The index Compose packs into a color of this space. */
val ColorSpace.id: Int get() = (PackedColor(0f, 0f, 0f, 1f, this).value and 0x3fu).toInt()

object HalfFloat {
    fun toFloat(bits: Short): Float = Half.toFloat(bits)
}
