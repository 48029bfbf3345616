/*
 * Draw node that runs a caller's block and then the layout's own content.
 */
package app.draw

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.DrawModifierNode

/** [Modifier.Node] that implements drawWithContent */
class DrawWithContentNode : Modifier.Node(), DrawModifierNode {
    /**
     * Set by DrawWithContentElement; reading it before then throws.
     */
    lateinit var drawBlock: ContentDrawScope.() -> Unit

    override fun onMeasureResultChanged() {
        // Do nothing
    }

    /**
     * The block draws first, so whatever it paints lies beneath the content.
     */
    override fun ContentDrawScope.draw() {
        drawBlock(this)
        drawContent()
    }
}
