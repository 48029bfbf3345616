/*
 * Receives selection gestures as Long positions with a SelectionAdjustment mode. updateSelection
 * and startDrag return Booleans, and isInSelection and isPressed answer queries about one
 * position.
 */
package app.ui.common

import androidx.compose.foundation.text.selection.SelectionAdjustment

internal interface SelectionGestureListener {

    fun updateSelection(
        position: Long,
        mode: SelectionAdjustment,
        index: Int
    ): Boolean
    fun clear()
    fun isInSelection(position: Long): Boolean
    fun startDrag(position: Long, mode: SelectionAdjustment): Boolean
    fun isPressed(position: Long): Boolean
}
