/*
 * Draws a downward-pointing triangle centred horizontally in the draw area, with a faint dark copy
 * underneath that acts as a shadow. All sizes arrive in dp and are converted to pixels with the
 * scope's density.
 */
package kr.zalnobex.me.idus.presentation.common.compose.component

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Lambda

internal class TooltipArrowDownDrawLambda(
    val inset: Float,
    val arrowWidth: Float,
    val arrowHeight: Float
) : Lambda<Unit>(1), Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            val insetPx = inset.dp.toPx()
            val shadowColor = Color.Black.copy(alpha = 0.12f)
            val arrowWidthPx = arrowWidth.dp.toPx()
            val arrowHeightPx = arrowHeight.dp.toPx()
            // Centres the base of the triangle: a width of 100px and an arrow of 20px give a start
            // of 40px.
            val arrowStartX = (size.width - arrowWidthPx) / 2f
            // Same triangle shrunk and moved down by the inset, drawn first as a translucent shadow
            val strokePath = Path().apply {
                moveTo(arrowStartX + insetPx, insetPx)
                lineTo(arrowStartX + arrowWidthPx - insetPx, insetPx)
                lineTo(arrowStartX + arrowWidthPx / 2f, arrowHeightPx + insetPx)
                close()
            }
            val basePath = Path().apply {
                moveTo(arrowStartX, 0f)
                lineTo(arrowStartX + arrowWidthPx, 0f)
                lineTo(arrowStartX + arrowWidthPx / 2f, arrowHeightPx)
                close()
            }

            // The shadow is drawn first so the white fill covers it. Its apex sits insetPx below
            // the white apex, so that part stays visible.
            drawPath(strokePath, shadowColor)

            drawPath(basePath, Color.White)
        }
    }
}
