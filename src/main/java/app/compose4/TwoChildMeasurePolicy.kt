/*
 * Measures two content slots with the same incoming constraints. The layout size is an
 * interpolation, by density, between stacking them with a 6dp gap and lining them up with a 4dp
 * gap. Placement is then handed to TwoChildLayoutBlock.
 */
package app.compose4

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.MultiContentMeasurePolicy
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp

class TwoChildMeasurePolicy(
	val density: Float,
	val offsetX: Float,
	val offsetY: Float,
	val holder: SelectionState
) :
	MultiContentMeasurePolicy {
	override fun MeasureScope.measure(
        measurables: List<List<Measurable>>,
        constraints: Constraints
	): MeasureResult {
        // The chip's size fraction: MeasureScope's own density (pixels per dp) would otherwise stand for it below.
        val density = this@TwoChildMeasurePolicy.density
        // Only the first measurable of each slot is used; an empty slot makes first() throw
        // NoSuchElementException.
        val measurable = measurables[0].first()
        val measurable2 = measurables[1].first()

		val placeable = measurable.measure(constraints)
		val placeable2 = measurable2.measure(constraints)

		// Example at 1px per dp: children of 40x20 and 60x10 give a stacked size of 60x36 and a
		// side-by-side size of 104x20. A fraction of 0.5 then yields 82x28.
		val width = Math.max(placeable.width, placeable2.width)
		val height = placeable.height + 6.dp.roundToPx() + placeable2.height
		val width2 = placeable.width + 4.dp.roundToPx() + placeable2.width
		val height2 = Math.max(placeable.height, placeable2.height)

		// Placement gets the stacked width and the side-by-side height as its centering box, not
		// the interpolated size.
		return layout(
			lerp(width, width2, density),
			lerp(height, height2, density),
			placementBlock = TwoChildLayoutBlock(
				width,
				placeable,
				height2,
				density,
				offsetX,
				offsetY,
                holder,
                placeable2
            )
        )
    }
}
