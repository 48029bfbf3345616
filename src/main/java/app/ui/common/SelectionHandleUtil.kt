/*
 * Reports whether a text field's start or end selection handle lies within the rectangle derived
 * from its layout coordinates. It returns false when the manager's state or its coordinates are
 * null.
 */
package app.ui.common

import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.f_2

object SelectionHandleUtil {
    fun isHandleInBounds(manager: TextFieldSelectionManager, isStartHandle: Boolean): Boolean {
        val state = manager.d
        return state?.layoutCoordinates?.let {
            val bounds = f_2.a(it)
            // packed position: x in the high 32 bits, y in the low 32 bits
            val position = manager.m(isStartHandle)
            val left = bounds.left
            val right = bounds.right
            // x is read from the raw bits of the high half, not converted numerically.
            val x = Float.fromBits((position shr 32).toInt())
            // Both edges count as inside. For example, with left 0 and right 100, an x of 100
            // passes. The y check runs only after x passes.
            if (left <= x && x <= right) {
                val top = bounds.top
                val bottom = bounds.bottom
                // Masking keeps only the low 32 bits before they are read back as a Float.
                val y = Float.fromBits((position and 0xffffffffL).toInt())
                top <= y && y <= bottom
            } else {
                false
            }
        } ?: false
    }
}
