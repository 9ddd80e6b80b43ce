/*
 * Packs a color into one ULong and reads it back. The low six bits hold an index into
 * ColorSpaces.spaces. Index 0 selects a layout with 8-bit alpha, red, green and blue in the top 32
 * bits. Any other index stores red, green and blue as half floats at bits 48, 32 and 16, and a
 * 10-bit alpha at bits 6 to 15. convert picks a ready transform for sRGB and linear sRGB pairs,
 * otherwise builds one, and repacks its output; copy repacks with a new alpha through ColorBits.
 */
package graphics.color

import android.util.Half
import colorspace.ColorSpace
import colorspace.ColorSpaceUtils
import colorspace.ColorSpaces
import colorspace.ColorTransform
import colorspace.IdentityTransform
import colorspace.RgbColorSpace
import graphics.ColorBits

@kotlin.jvm.JvmInline
value class Color(val value: ULong) {

    /**
     * Example: for 0xFF80000000000000 the index is 0, so alpha = 0xFF / 255 = 1.0 and red (below)
     * = 0x80 / 255 ≈ 0.502.
     */
    val alpha: Float
        get() {
            // Check if the color has an Extended color space
            return if (this.value and 0x3fu == 0uL) {
                ((this.value shr 56) and 0xffu).toFloat() / 255f
            } else {
                ((this.value shr 6) and 0x3ffu).toFloat() / 1023f
            }
        }


    val red: Float
        get() {
            return if (this.value and 0x3fu == 0uL) {
                ((this.value shr 48) and 0xffu).toFloat() / 255f
            } else {
                // Half.toFloat decodes the 16 bits as an IEEE half float, so on this path a
                // component is not held to 0..1 as the 8-bit path is.
                Half.toFloat(((this.value shr 48) and 0xffffu).toShort())
            }
        }


    val green: Float
        get() {
            return if (this.value and 0x3fu == 0uL) {
                ((this.value shr 40) and 0xffu).toFloat() / 255f
            } else {
                Half.toFloat(((this.value shr 32) and 0xffffu).toShort())
            }
        }


    val blue: Float
        get() {
            return if (this.value and 0x3fu == 0uL) {
                ((this.value shr 32) and 0xffu).toFloat() / 255f
            } else {
                Half.toFloat(((this.value shr 16) and 0xffffu).toShort())
            }
        }


    val colorSpace: ColorSpace
        get() {
            val colorSpaces = ColorSpaces.floatArray
            // The mask keeps the index in 0..63; an index past the end of spaces throws
            // IndexOutOfBoundsException.
            return ColorSpaces.spaces[(this.value and 0x3fu).toInt()]
        }

    fun convert(colorSpace: ColorSpace): Color {
        val oldColorSpace: ColorSpace = this.colorSpace
        // Compares with equals, so a target equal to the current space returns this unchanged,
        // with no repacking.
        if (colorSpace == oldColorSpace) return this
        if (oldColorSpace === ColorSpaces.Srgb) {
            if (colorSpace === ColorSpaces.Srgb) {
                return Color(
                    ColorTransform.SrgbIdentity.transform(
                        this.red, this.green,
                        this.blue, this.alpha
                    )
                )
            }
            // Ready-made transforms cover sRGB to linear sRGB and back; every other pair falls
            // through to the general path below.
            if (colorSpace === ColorSpaces.LinearSrgb) {
                return Color(
                    ColorTransform.SrgbToLinear.transform(
                        this.red, this.green,
                        this.blue, this.alpha
                    )
                )
            }
        } else if (oldColorSpace === ColorSpaces.LinearSrgb) {
            if (colorSpace === ColorSpaces.Srgb) {
                return Color(
                    ColorTransform.LinearToSrgb.transform(
                        this.red, this.green,
                        this.blue, this.alpha
                    )
                )
            }
        }

        val transform =
            if (oldColorSpace === colorSpace) {
                val srgbIdentity = ColorTransform.SrgbIdentity
                IdentityTransform(oldColorSpace, oldColorSpace, 1)
            } else {
                // When both ids are RGB_ID the spaces are cast to RgbColorSpace; a space reporting
                // that id without being one would throw ClassCastException. Any other pair uses
                // the generic ColorTransform built from both spaces.
                if (
                    oldColorSpace.id == ColorSpaceUtils.RGB_ID &&
                    colorSpace.id == ColorSpaceUtils.RGB_ID
                ) {
                    ColorTransform.RgbTransform(
                        oldColorSpace as RgbColorSpace,
                        colorSpace as RgbColorSpace,
                        0
                    )
                } else {
                    ColorTransform(oldColorSpace, colorSpace, 0)
                }
            }

        // The transform takes the four float components and returns a packed ULong, which becomes
        // the new Color directly.
        return Color(
            transform.transform(
                this.red, this.green, this.blue,
                this.alpha
            )
        )
    }

    override fun toString(): String = "Color(" +
            "$red, " +
            "$green, " +
            "$blue, " +
            "$alpha, " +
            "${colorSpace.name})"

    /**
     * Returns a copy of this color optionally modified by the provided values.
     *
     * @param alpha Alpha of the color, between 0 and 1.
     */
    fun copy(
        alpha: Float = this.alpha
    ): Color = Color(
        ColorBits.packComponents(
            this.red,
            this.green,
            this.blue,
            alpha,
            this.colorSpace
        )
    )

    companion object {
        // Companion values and the init blocks run once, in textual order, when the companion is
        // first initialized.
        val Black: Color = Color(ColorBits.pack(0xFF000000uL))
        val Transparent: Color = Color(ColorBits.packInt(0))

        // Packed without being stored
        init {
            ColorBits.pack(0xFF444444uL)
        }

        val Gray = Color(ColorBits.pack(0xFF888888uL))

        val LightGray = Color(ColorBits.pack(0xFFCCCCCCuL))

        val Red = Color(ColorBits.pack(0xFFFF0000uL))

        val White = Color(ColorBits.pack(0xFFFFFFFFuL))

        // Packed without being stored
        init {
            ColorBits.pack(0xFF00FF00uL)
        }

        val Blue = Color(ColorBits.pack(0xFF0000FFuL))

        // Packed without being stored
        init {
            ColorBits.pack(0xFFFFFF00uL)
            ColorBits.pack(0xFF00FFFFuL)
            ColorBits.pack(0xFFFF00FFuL)
        }

        // All four components are zero in ColorSpaces.Unspecified, packed through packComponents
        // rather than pack.
        val Unspecified = Color(ColorBits.packComponents(0f, 0f, 0f, 0f, ColorSpaces.Unspecified))

        // Index 0 is the one the component getters test for to pick the 8-bit layout.
        const val SRGB_INDEX = 0
    }
}
