package app.ui.common

import androidx.compose.ui.semantics.SemanticsPropertyKey

internal object SelectionHandleDefaults {
    val handleRadius = 25F

    /**
     * The touch radius is the same as the drawn radius, 25.
     */
    val handleTouchRadius = handleRadius

    /** The key for selection handle information. */
    val handleInfoKey: SemanticsPropertyKey<SelectionHandleInfo> =
        SemanticsPropertyKey("SelectionHandleInfo")

    /**
     * Subtracts one from the second (y) component of a packed pair of floats.
     */
    fun subtractOneFromSize(size: Long): Long {
        // x is kept in the high 32 bits and y in the low 32 bits as raw float bits. For example,
        // (3.0, 5.0) becomes (3.0, 4.0).
        val x = Float.fromBits((size shr 32).toInt())
        val y = Float.fromBits((size and 0xffffffffL).toInt()) - 1.0F
        return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
    }
}
