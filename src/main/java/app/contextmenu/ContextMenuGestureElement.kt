/*
 * Element that carries an optional suspend gesture handler: a() builds a
 * TextContextMenuGestureNode with it, and h() writes it to the node's q.
 */
package app.contextmenu

import androidx.compose.foundation.text.contextmenu.modifier.TextContextMenuGestureNode

internal data class ContextMenuGestureElement(
    private val gestureHandler: (suspend (d3.b_2) -> Unit)?
) : x3.y_2<TextContextMenuGestureNode>() {
    override fun a() = TextContextMenuGestureNode(gestureHandler)

    override fun h(node: TextContextMenuGestureNode) {
        node.q = gestureHandler
    }
}
