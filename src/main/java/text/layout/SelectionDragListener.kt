/*
 * Callbacks for a text-selection drag: start and stop, drag start with an adjustment, moves, end
 * and cancel.
 */
package text.layout

import androidx.compose.foundation.text.selection.SelectionAdjustment

/**
 * 文本选择拖动监听器
 */
internal interface SelectionDragListener {
    fun onStart()

    fun onStop()

    fun onDragStart(offset: Long, adjustment: SelectionAdjustment)

    fun onDragEnd()

    fun onDrag(offset: Long)

    fun onCancel()
}
