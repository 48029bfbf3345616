package app.draw

import androidx.compose.ui.node.DrawModifierNode

/**
 * A draw node that can be asked to redraw its content.
 */
interface InvalidatingNode : DrawModifierNode {
    /**
     * Schedule a redraw for the node
     */
    fun requestRedraw()
}
