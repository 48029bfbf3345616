/*
 * Declares the alignment contracts: a two-axis align over packed Long sizes and one-axis
 * horizontal and vertical variants. The shared constants are BiasAlignment values, where a bias of
 * -1 means start or top, 0 means center and 1 means end or bottom.
 */
package alignment

import androidx.compose.ui.unit.LayoutDirection

interface Alignment {
    /**
     * The implementations read size and space as width in the high 32 bits and height in the low
     * 32 bits, and return the offset packed the same way.
     */
    fun align(size: Long, space: Long, layoutDirection: LayoutDirection): Long

    interface VerticalAlignment {
        fun align(size: Int, space: Int): Int
    }

    interface HorizontalAlignment {
        fun align(size: Int, space: Int, layoutDirection: LayoutDirection): Int
    }

    companion object {
        val Start = BiasAlignment.Horizontal(-1f)
        val CenterHorizontally = BiasAlignment.Horizontal(0f)
        val End = BiasAlignment.Horizontal(1f)
        val Top = BiasAlignment.Vertical(-1f)
        val CenterVertically = BiasAlignment.Vertical(0f)
        val Bottom = BiasAlignment.Vertical(1f)
        val TopStart = BiasAlignment(-1f, -1f)
        val TopCenter = BiasAlignment(0f, -1f)
        val TopEnd = BiasAlignment(1f, -1f)
        val CenterStart = BiasAlignment(-1f, 0f)
        val Center = BiasAlignment(0f, 0f)
        val CenterEnd = BiasAlignment(1f, 0f)
        val BottomStart = BiasAlignment(-1f, 1f)
        val BottomCenter = BiasAlignment(0f, 1f)
        val BottomEnd = BiasAlignment(1f, 1f)
    }
}
