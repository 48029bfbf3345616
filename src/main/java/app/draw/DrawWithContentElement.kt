/*
 * Element behind drawWithContent. It creates a DrawWithContentNode carrying the block, and on
 * update only swaps the block into the node already in place.
 */
package app.draw

import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.ModifierNodeElement

/** Element for [drawWithContent] which requires to create just the Node instance */
internal class DrawWithContentElement(
    val block: ContentDrawScope.() -> Unit
) : ModifierNodeElement<DrawWithContentNode>() {
    /**
     * drawBlock is lateinit, so it must be set here before the node can draw.
     */
    override fun create() = DrawWithContentNode().apply { drawBlock = block }

    override fun update(node: DrawWithContentNode) {
        node.drawBlock = block
    }

    override fun hashCode(): Int = block.hashCode()

    /**
     * Blocks are compared by identity, which decides whether update runs.
     */
    override fun equals(other: Any?): Boolean {
        val e = other as? DrawWithContentElement ?: return false
        return block === e.block
    }
}
