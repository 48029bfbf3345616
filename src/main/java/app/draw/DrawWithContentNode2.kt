/*
 * Draw modifier node that hands each draw pass's scope to onDraw; draw() itself never calls
 * drawContent, so only what onDraw draws appears.
 */
package app.draw

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.node.DrawModifierNode

class DrawWithContentNode2 : Modifier.Node(), DrawModifierNode {
    lateinit var onDraw: (DrawScope) -> Unit

    override fun ContentDrawScope.draw() {
        onDraw.invoke(this)
    }

    override fun onMeasureResultChanged() {
    }
}
