/*
 * Supplies the measure policy used by SelectionContainerLayout. Each child is measured once, and
 * the layout takes the largest size. The placeables go to PlacementBlock(7) in child order.
 */
package app.ui.common

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import app.placement.PlacementBlock
import kotlin.math.max

/**
 * Measures every child with the same constraints and takes the largest width and height.
 */
object EmptyMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        val placeables = ArrayList<androidx.compose.ui.layout.Placeable>(measurables.size)
        var width = 0
        var height = 0
        // Width and height are maxima taken separately: children of 40x10 and 20x30 give a 40x30
        // layout, and no children give a 0x0 layout.
        measurables.forEach { measurable ->
            val placeable: androidx.compose.ui.layout.Placeable = measurable.measure(constraints)
            width = max(width, placeable.width)
            height = max(height, placeable.height)
            placeables += placeable
        }
        return layout(
            width,
            height,
            placementBlock = PlacementBlock(7, placeables)
        )
    }
}
