/*
 * Checks whether a packed drop position falls inside a drag-and-drop node's rectangle, with all
 * four edges inclusive.
 */
package app.dragdrop

import androidx.compose.ui.draganddrop.DragAndDropNode

object DragAndDropHitTest {
    // Whether the packed position lies within the node's bounds in root coordinates.
    @JvmStatic
    fun containsDropPosition(
        dragAndDropModifierNode: DragAndDropNode,
        position: Long,
    ): Boolean {

        // Returns false unless both the node flag a.n and the coordinates flag Y.n are set.
        if (dragAndDropModifierNode.a.n) {
            val layoutCoordinates = x3.f_2.f(dragAndDropModifierNode).G.c

            if (layoutCoordinates.Y.n) {

                val rootPosition = layoutCoordinates.e0(0L)

                // Both packed positions hold Float bits, x in the high 32 and y in the low 32.
                val left = Float.fromBits((rootPosition shr 32).toInt())
                val top = Float.fromBits((rootPosition and 0xFFFFFFFFL).toInt())

                // Size packs Int width (high) and height (low), which are added to the float
                // origin; with left 10 and width 100, x from 10 to 110 passes.
                val size = dragAndDropModifierNode.r
                val bottom = (size and 0xFFFFFFFFL).toInt() + top

                val x = Float.fromBits((position shr 32).toInt())

                if (left <= x && x <= (size shr 32).toInt() + left) {
                    val y = Float.fromBits((position and 0xFFFFFFFFL).toInt())
                    if (top <= y && y <= bottom) {
                        return true
                    }
                }
            }
        }

        return false
    }
}
