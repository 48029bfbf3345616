package kr.zalnobex.me.idus.presentation.common.compose.component

import P0.f_2
import Q0.F_2
import R9.k_2
import androidx.compose.ui.graphics.b_2
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.jvm.internal.Lambda

internal class TooltipArrowDownDrawLambda(
    val inset: Float,
    val arrowWidth: Float,
    val arrowHeight: Float
) : Lambda<Unit>(1), Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            val insetPx = A0(inset)
            val shadowColor = F_2.b(0.12f, F_2.b)
            val arrowWidthPx = A0(arrowWidth)
            val arrowHeightPx = A0(arrowHeight)
            // Centres the arrow horizontally: with a 100px wide canvas and a 20px arrow, the arrow
            // spans x 40 to 60.
            val arrowStartX = (f_2.d(q()) - arrowWidthPx) / 2f
            // Same triangle shrunk and moved down by the inset, drawn first as a translucent shadow
            val strokePath = b_2.a().apply {
                j(arrowStartX + insetPx, insetPx)
                o(arrowStartX + arrowWidthPx - insetPx, insetPx)
                o(arrowStartX + arrowWidthPx / 2f, arrowHeightPx + insetPx)
                close()
            }
            val basePath = b_2.a().apply {
                j(arrowStartX, 0f)
                o(arrowStartX + arrowWidthPx, 0f)
                o(arrowStartX + arrowWidthPx / 2f, arrowHeightPx)
                close()
            }

            // The shadow goes down before the base triangle so the base covers it and only the
            // inset edge stays visible below.
            k_2.h(this, strokePath, shadowColor, null, 60)

            k_2.h(this, basePath, F_2.c, null, 60)
        }
    }
}
