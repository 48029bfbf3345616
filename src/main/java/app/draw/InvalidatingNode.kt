package app.draw

import node.DrawNode

/**
 * A draw node that can be asked to redraw its content.
 */
interface InvalidatingNode : DrawNode {
    /**
     * Schedule a redraw for the node
     */
    fun requestRedraw()
}
