package app.ui.common

import app.placement.PlacementBlock
import kotlin.math.max

/**
 * Measures every child with the same constraints and takes the largest width and height.
 */
object EmptyMeasurePolicy : v3.w_2 {
    override fun androidx.compose.ui.layout.n_2.c(
        measurables: List<v3.v_2>,
        constraints: Long
    ): v3.x_2 {
        // Presized to the child count so the list never has to grow.
        val placeables = ArrayList<androidx.compose.ui.layout.Placeable>(measurables.size)
        // Starts at 0, so with no children the layout measures 0 by 0.
        var width = 0
        var height = 0
        measurables.forEach { measurable ->
            val placeable: androidx.compose.ui.layout.Placeable = measurable.S(constraints)
            // The width and height may come from different children.
            width = max(width, placeable.a)
            height = max(height, placeable.b)
            placeables += placeable
        }
        // Placeables are passed in the order they were measured.
        return ak.d_2.k(
            this,
            width,
            height,
            PlacementBlock(7, placeables)
        )
    }
}
