package drawing

import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill

/**
 * The draw style used when a draw call leaves the style out: fill the shape.
 */
object FillStyle {
    @JvmField
    val DEFAULT: DrawStyle = Fill
}
