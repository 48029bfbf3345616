package colors

import androidx.compose.ui.graphics.Color

object ColorFactory {
    /**
     * Packed Compose color value (as Color2 stores it) of the 32-bit sRGB ARGB value [argb].
     */
    @JvmStatic
    fun fromArgb(argb: Long): Long = Color(argb).value.toLong()
}
