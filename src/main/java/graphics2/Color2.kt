package graphics2

import androidx.compose.ui.graphics.Color

/**
 * Colour helpers over Compose colours. The Long forms take and give a colour's packed value
 * (Color.value as a Long, as compiled Compose code passes colours); 16L is the packed
 * Color.Unspecified.
 */
object Color2 {
    /** Packed Color.Unspecified: a colour that is not set. */
    @JvmField val Unspecified: Long = Color.Unspecified.value.toLong()

    /** Packed default text colour (black), used when a style sets none. */
    @JvmField val Default: Long = Color.Black.value.toLong()

    /** Packed black, the base of the dimming overlays. */
    @JvmField val BASE: Long = Color.Black.value.toLong()

    /** Packed fully transparent colour. */
    @JvmField val transparent: Long = Color.Transparent.value.toLong()

    /** Packed primary colour of the app (colorPrimary / primary_500, #FF7B30). */
    @JvmField val PRIMARY: Long = Color(0xFFFF7B30).value.toLong()

    /** Text colour on outlined buttons and other content (gray_333). */
    val ContentColor: Color = Color(0xFF333333)

    /** Text colour of a selected chip, drawn on the dark (gray_333) selected background. */
    val selectedText: Color = Color.White

    @JvmStatic fun copyAlpha(alpha: Float, color: Long): Long = withAlpha(alpha, color)

    @JvmStatic fun copyWithAlpha(alpha: Float, color: Long): Long = withAlpha(alpha, color)

    /** The packed colour [color] with its alpha replaced by [alpha]. */
    @JvmStatic fun withAlpha(alpha: Float, color: Long): Long =
        unpack(color).copy(alpha = alpha).value.toLong()

    @JvmStatic fun equalsColor(first: Long, second: Long): Boolean = unpack(first) == unpack(second)

    @JvmStatic fun areEqual(first: Long, second: Long): Boolean = unpack(first) == unpack(second)

    /** The colour as Compose prints it, e.g. "Color(1.0, 0.0, 0.0, 1.0, sRGB IEC61966-2.1)". */
    @JvmStatic fun toColorString(color: Long): String = unpack(color).toString()

    /** The colour a surface draws for the container colour [color]: with no tonal elevation, the colour itself. */
    @JvmStatic fun surfaceColor(color: Color): Color = color

    private fun unpack(packed: Long): Color = Color(packed.toULong())
}
