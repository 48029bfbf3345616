package app.input.pointer

import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.input.pointer.PointerEvent

/**
 * Takes pointer events for each pass, plus rotary input through DelegatableNode.
 */
internal interface PointerEventHandler :DelegatableNode {
    fun onPointerEvent(
        pointerEvent: PointerEvent,
        pass: PointerEventPass,
    )

    /**
     * Called when the pointer stream stops before it ends normally.
     */
    fun onCancel()
}
