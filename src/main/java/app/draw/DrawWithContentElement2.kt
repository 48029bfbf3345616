/*
 * Wraps a draw callback as a Compose modifier element: create() builds a DrawWithContentNode2 with
 * the callback already set, and update() swaps in a new callback. Elements count as equal only
 * when they hold the very same lambda instance.
 */
package app.draw

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.node.ModifierNodeElement

internal class DrawWithContentElement2(
    val onDraw: (DrawScope) -> Unit,
) : ModifierNodeElement<DrawWithContentNode2>() {

    override fun create(): DrawWithContentNode2 {
        return DrawWithContentNode2().also {
            it.onDraw = onDraw
        }
    }

    override fun update(modifierNode: DrawWithContentNode2) {
        modifierNode.onDraw = onDraw
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DrawWithContentElement2) return false
        // Identity comparison means a newly created lambda makes the element unequal, so the node
        // gets update() and receives the new callback.
        return onDraw === other.onDraw
    }

    override fun hashCode(): Int {
        return onDraw.hashCode()
    }
}
