/*
 * Element behind toolbarHandler. a() builds a ToolbarHandlerNode from the handler state, the copy
 * and paste actions and the rect lookup. h() keeps the existing node: it moves the node onto the
 * new state, clearing the old state's link to it first, and replaces the node's callbacks.
 */
package app.contextmenu

import androidx.compose.foundation.text.contextmenu.modifier.ToolbarHandlerState
import androidx.compose.foundation.text.contextmenu.modifier.b_2

internal data class ToolbarHandlerElement(
    val state: b_2,
    val onCopy: (suspend () -> Unit)?,
    val onPaste: (suspend () -> Unit)?,
    val textLayout: (v3.k_2) -> d3.c_2?
) : x3.y_2<ToolbarHandlerNode>() {
    override fun a() =
        ToolbarHandlerNode(
            handlerState = state,
            onCopyAction = onCopy,
            onPasteAction = onPaste,
            getRect = textLayout
        )

    override fun h(node: ToolbarHandlerNode) {
        with(node) {
            // Reset state of old node.
            handlerStateRef.a = null
            // Point to new state.
            handlerStateRef = state
            // The new state's a points back to this node, as D1 does; clearing the old state's a
            // first keeps it from still referring to this node.
            handlerStateRef.a = this
            // b is set from the node's n, so the new state holds the same Attached or Detached
            // value that D1 or F1 would have written.
            handlerStateRef.b =
                if (n) ToolbarHandlerState.Attached else
                    ToolbarHandlerState.Detached

            onCopyAction = onCopy
            onPasteAction = onPaste
            getRect = textLayout
        }
    }
}
