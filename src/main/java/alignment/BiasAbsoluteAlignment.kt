package alignment

import androidx.compose.ui.unit.LayoutDirection

// Absolute alignment: the layout direction is ignored and the vertical bias is fixed at -1 (top).
data class BiasAbsoluteAlignment(val horizontalBias: Float): Alignment {

    override fun align(size: Long, space: Long, layoutDirection: LayoutDirection): Long {
        val alignXBias = horizontalBias
        val alignYBias = -1f

        // sizes and offsets pack width/x in the high 32 bits and height/y in the low 32 bits
        val x = (alignXBias + 1) * (((space shr 32).toInt() - (size shr 32).toInt()) / 2f)
        // Bias -1 zeroes the factor, so y is always 0 whatever the height.
        val y = (alignYBias + 1) * ((space.toInt() - size.toInt()) / 2f)
        // Masking y stops a negative offset from sign-extending over x.
        return (Math.round(x).toLong() shl 32) or (Math.round(y).toLong() and 0xffffffffL)
    }

    /**
     * Matches equals, which compares only horizontalBias.
     */
    override fun hashCode(): Int = horizontalBias.hashCode() * 31 + (-1f).hashCode()

    override fun toString(): String =
        "BiasAbsoluteAlignment(horizontalBias=$horizontalBias, verticalBias=-1.0)"
}
