/*
 * Places two measured children by interpolating between a stacked arrangement and a side-by-side
 * one, using density as the fraction. It also records the first child's bounds in the shared
 * SelectionState. At fraction 0 the first child is centered horizontally at the top, and the
 * second is centered horizontally with its top at the first's height plus b_2.scaleToFit2(6f). At
 * fraction 1 the first child sits at the left edge, centered vertically. The second, also centered
 * vertically, then starts at the first's width plus b_2.scaleToFit2(4f).
 */
package app.compose4

import androidx.activity.b_2
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.util.lerp

class TwoChildLayoutBlock(
    layoutWidth: Int,
    first: Placeable,
    layoutHeight: Int,
    density: Float,
    offsetX: Float,
    offsetY: Float,
    holder: SelectionState,
    second: Placeable) : Function1<Placeable.PlacementScope, Unit> {
    val layoutWidth: Int
    val first: Placeable
    val layoutHeight: Int
    val density: Float
    val offsetX: Float
    val offsetY: Float
    val holder: SelectionState
    val second: Placeable

    init {
        this.layoutWidth = layoutWidth
        this.first = first
        this.layoutHeight = layoutHeight
        this.density = density
        this.offsetX = offsetX
        this.offsetY = offsetY
        this.holder = holder
        this.second = second
    }

    override fun invoke(scope: Placeable.PlacementScope) {
        // The chip's size fraction: the placement scope's own density (pixels per dp) would otherwise stand for it below.
        val density = this.density
        with(scope) {
            // Example: layoutWidth 100, first width 40 and fraction 0.5 give x1 = lerp(30, 0, 0.5)
            // = 15.
            val x1 = lerp(
                (layoutWidth - first.width) / 2,
                0,
                density
            )
            val y1 = lerp(
                0,
                (layoutHeight - first.height) / 2,
                density
            )
            first.place(x1, y1)
            // The bounds add offsetX and offsetY, each passed through b_2.scaleToFit2 with this
            // scope, to the first child's placed position and keep its measured size.
            val bounds = Rect(
                Offset(
                    (b_2.scaleToFit2(offsetX, scope) + x1).toFloat(),
                    (b_2.scaleToFit2(offsetY, scope) + y1).toFloat(),
                ),
                Size(first.width.toFloat(), first.height.toFloat()),
            )
            holder.cornerRadii = bounds
            second.place(
                lerp(
                    (layoutWidth - second.width) / 2,
                    b_2.scaleToFit2(4f, scope) + first.width,
                    density
                ),
                lerp(
                    b_2.scaleToFit2(6f, scope) + first.height,
                    (layoutHeight - second.height) / 2,
                    density
                )
            )
        }
    }
}
