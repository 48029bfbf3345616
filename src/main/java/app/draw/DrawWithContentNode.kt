package app.draw

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import node.DrawNode
import node.LayoutDrawScope

/** [Modifier.Node] that implements drawWithContent */
class DrawWithContentNode : Modifier.Node(), DrawNode {
    /**
     * Set by DrawWithContentElement.create before the node can draw.
     */
    lateinit var drawBlock: ContentDrawScope.() -> Unit

    override fun onMeasureResultChanged() {
        // Do nothing
    }

    override fun draw(scope: LayoutDrawScope) {
        // Content is always drawn after the block, on top of whatever the block drew.
        drawBlock(scope)
        scope.drawContent()
    }
}
