package app.ops

/**
 * A rectangle in whole pixels, edges left, top, right and bottom, as a popup's anchor bounds are
 * given to its position provider.
 */
class ViewportBounds(val left: Int, val top: Int, val right: Int, val bottom: Int) {
    fun width(): Int = right - left

    fun height(): Int = bottom - top

    /** The top-left corner packed as one offset: x in the high 32 bits, y in the low 32 bits. */
    fun topLeft(): Long = (left.toLong() shl 32) or (top.toLong() and 0xffffffffL)
}
