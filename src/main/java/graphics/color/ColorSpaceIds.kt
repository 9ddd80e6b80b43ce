// What the copied Color class reads of a color space, through Compose's public color API.
package graphics.color

import colorspace.ColorSpace
import androidx.compose.ui.graphics.Color as PackedColor

/** The index Compose packs into a color of this space. */
val ColorSpace.id: Int get() = (PackedColor(0f, 0f, 0f, 1f, this).value and 0x3fu).toInt()
