/*
 * Element for the text context menu: a() builds a ToolbarNode holding the observer, and h() copies
 * the current observer into an existing node.
 */
package app.contextmenu

import app.callback3.CallbackDispatcher
import app.observer.ComposeContentLambda

internal data class ContextMenuElement(val observer: ComposeContentLambda) :
    x3.y_2<ToolbarNode>() {

    /**
     * The ContextMenuModifierNode passed to N1 gets a CallbackDispatcher built with 27 and the new
     * ToolbarNode before N1 receives it.
     */
    override fun a() = ToolbarNode(observer).also { it.N1(
        ContextMenuModifierNode().also { modifierNode ->
            modifierNode.dispatcher = CallbackDispatcher(
                27, it)
        })
    }

    override fun h(node: ToolbarNode) {
        node.apply { observer_ = observer }
    }
}
