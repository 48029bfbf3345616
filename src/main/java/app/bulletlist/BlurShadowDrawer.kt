/*
 * Draws a downward-pointing triangle with a soft black shadow that shows only along its sides and
 * bottom, for use as a Canvas draw block.
 */
package app.bulletlist

import android.graphics.BlurMaskFilter
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

// Draws a blurred black shadow of a downward triangle, then the triangle itself in fillColor.
class BlurShadowDrawer(
    private val blurRadius: Dp,
    private val fillColor: Color,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            val path = Path().apply {
                moveTo(0.0f, 0.0f)
                lineTo(size.width, 0.0f)
                lineTo(size.width / 2.0f, size.height)
                close()
            }
            val canvas = drawContext.canvas
            val paint = Paint()
            val nativePaint = paint.asFrameworkPaint()
            nativePaint.color = android.graphics.Color.BLACK
            // Alpha 70 of 255 keeps the black shadow mostly transparent.
            nativePaint.alpha = 70
            nativePaint.maskFilter = BlurMaskFilter(blurRadius.toPx(), BlurMaskFilter.Blur.NORMAL)
            canvas.save()
            // The clip starts at y = 0, so the blur cannot spill above the triangle's top edge,
            // while it reaches two blur radii past the other sides.
            canvas.clipRect(
                -blurRadius.toPx() * 2,
                0.0f,
                blurRadius.toPx() * 2 + size.width,
                blurRadius.toPx() * 2 + size.height,
                ClipOp.Intersect,
            )
            // The translate comes after the clip, so only the shadow moves up by half a radius
            // while the clip stays in place; restore then undoes both before the fill is drawn.
            canvas.translate(0.0f, -blurRadius.toPx() / 2)
            canvas.drawPath(path, paint)
            canvas.restore()
            drawPath(path, fillColor)
        }
    }
}
