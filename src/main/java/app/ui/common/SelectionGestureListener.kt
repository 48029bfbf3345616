package app.ui.common

interface SelectionGestureListener {

    fun updateSelection(
        position: Long,
        mode: androidx.compose.foundation.text.selection.c_2,
        index: Int
    ): Boolean
    fun clear()
    fun isInSelection(position: Long): Boolean
    fun startDrag(position: Long, mode: androidx.compose.foundation.text.selection.c_2): Boolean
    fun isPressed(position: Long): Boolean
}
