package app.compose4

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp

/**
 * The border of a category filter chip (CategoryItemContainer's drawBehind): a rounded outline of [strokeWidth] dp in
 * [color] around the chip's first slot, where TwoChildLayoutBlock last placed it ([state]). Its corners follow the
 * container's own clip, 12dp at size fraction 0 to 20dp at 1. A width of 0 (an unselected chip at fraction 0) draws
 * nothing.
 */
class BorderDrawLambda(
    val state: SelectionState,
    val strokeWidth: Float,
    val size: Float,
    val color: Color
) : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) {
        if (strokeWidth <= 0f) return
        val bounds = state.cornerRadii
        with(scope) {
            val radius = lerp(12.dp, 20.dp, this@BorderDrawLambda.size).toPx()
            drawRoundRect(
                color = color,
                topLeft = bounds.topLeft,
                size = bounds.size,
                cornerRadius = CornerRadius(radius, radius),
                style = Stroke(width = strokeWidth.dp.toPx())
            )
        }
    }
}
