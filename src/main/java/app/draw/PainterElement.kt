/*
 * Modifier element for Compose's PainterNode that always sizes to the painter's intrinsics.
 * update() pushes every field into the existing node. It invalidates layout only when sizing could
 * change, and it always invalidates drawing.
 */
package app.draw

import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.PainterNode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.node.invalidateMeasurement

internal class PainterElement(
    val painter: Painter,
    val alignment: Alignment,
    val contentScale: ContentScale,
    val alpha: Float,
    val colorFilter: ColorFilter?
) : ModifierNodeElement<PainterNode>() {

    /**
     * Fixed to true, so create() always builds a node that sizes to intrinsics.
     */
    val sizeToIntrinsics: Boolean = true

    override fun create(): PainterNode = PainterNode(
        painter,
        sizeToIntrinsics,
        alignment,
        contentScale,
        alpha,
        colorFilter
    )

    override fun update(modifierNode: PainterNode) {
        // Computed before the node's fields are overwritten, because it compares the node's old
        // painter with the new one. For example, replacing a 24x24 painter with a 48x48 one gives
        // true, so the node is measured again. If only the colorFilter changes, it stays false and
        // only a redraw happens.
        val usePartialLayout =
            modifierNode.sizeToIntrinsics != sizeToIntrinsics || (
                sizeToIntrinsics && modifierNode.painter.intrinsicSize != painter.intrinsicSize
            )
        modifierNode.painter = painter
        modifierNode.sizeToIntrinsics = sizeToIntrinsics
        modifierNode.alignment = alignment
        modifierNode.contentScale = contentScale
        modifierNode.alpha = alpha
        modifierNode.colorFilter = colorFilter

        if (usePartialLayout) {
            modifierNode.invalidateMeasurement()
        }

        modifierNode.invalidateDraw()
    }

    /**
     * Uses the same fields as equals(). A null colorFilter adds 0. The float hash matches the
     * compareTo check in equals().
     */
    override fun hashCode(): Int {
        var result = painter.hashCode()
        result = 31 * result + sizeToIntrinsics.hashCode()
        result = 31 * result + alignment.hashCode()
        result = 31 * result + contentScale.hashCode()
        result = 31 * result + alpha.hashCode()
        result = 31 * result + (colorFilter?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        // Compare all the fields.
        if (this === other) return true
        if (other !is PainterElement) return false

        // compareTo treats alpha values with identical float bits as equal, so NaN equals NaN
        // while 0.0f and -0.0f differ.
        return painter == other.painter &&
            sizeToIntrinsics == other.sizeToIntrinsics &&
            alignment == other.alignment &&
            contentScale == other.contentScale &&
            alpha.compareTo(other.alpha) == 0 &&
            colorFilter == other.colorFilter
    }

    override fun toString(): String {
        return "PainterElement(painter=$painter, " +
            "sizeToIntrinsics=$sizeToIntrinsics, " +
            "alignment=$alignment, " +
            "contentScale=$contentScale, " +
            "alpha=$alpha, " +
            "colorFilter=$colorFilter)"
    }
}
