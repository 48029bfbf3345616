package app.placement

import androidx.compose.ui.layout.Placeable

/**
 * Placement step of a layout: places every measured child at the top-start corner, in the order given.
 */
class PlacementBlock(
    val kind: Int,
    val placeables: List<Placeable>,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            placeables.forEach { it.placeRelative(0, 0) }
        }
    }
}
