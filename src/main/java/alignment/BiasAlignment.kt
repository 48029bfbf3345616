/*
 * Places content inside a space by bias, where bias runs from -1 to 1. Each axis computes half the
 * free space and scales it by (1 + bias), so -1 gives 0, 0 gives the centre and 1 gives all the
 * free space. The horizontal bias is mirrored in right-to-left layouts.
 */
package alignment

import androidx.compose.ui.unit.LayoutDirection

data class BiasAlignment(
    val horizontalBias: Float,
    val verticalBias: Float
) : Alignment {

    data class Vertical(val bias: Float) : Alignment.VerticalAlignment {
        override fun align(size: Int, space: Int): Int {
            val centerX = (space - size) / 2f
            return Math.round(centerX * (1 + bias))
        }
    }

    data class Horizontal(val bias: Float) : Alignment.HorizontalAlignment {
        override fun align(size: Int, space: Int, layoutDirection: LayoutDirection): Int {
            val centerX = (space - size) / 2f
            // For example, with space 100, size 40 and bias 1, centerX is 30, so Ltr gives 60 and
            // Rtl gives 30 * 0 = 0.
            return Math.round(
                centerX * (1 + if (layoutDirection == LayoutDirection.Ltr) bias else -bias)
            )
        }
    }

    override fun align(size: Long, space: Long, layoutDirection: LayoutDirection): Long {
        // sizes and offsets pack width/x in the high 32 bits and height/y in the low 32 bits
        val centerX = ((space shr 32).toInt() - (size shr 32).toInt()) / 2f
        val centerY = (space.toInt() - size.toInt()) / 2f
        val x = centerX * (
                1 + if (layoutDirection == LayoutDirection.Ltr) horizontalBias else -horizontalBias
                )
        // The vertical axis ignores layout direction.
        val y = centerY * (1 + verticalBias)
        // Masking y keeps a negative offset's sign bits out of the high half that holds x.
        return (Math.round(x).toLong() shl 32) or (Math.round(y).toLong() and 0xffffffffL)
    }
}
