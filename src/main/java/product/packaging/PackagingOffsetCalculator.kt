/*
 * Runs after the packaging row is laid out. It subtracts the total gap space between items from
 * the measured row width, divides the rest by itemCount, and writes the result into a shared
 * Compose state, capped at the preferred itemWidth.
 */
package product.packaging

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import callback.Callback
import androidx.compose.ui.layout.LayoutCoordinates as Coordinates

class PackagingOffsetCalculator(
    val density: Density,
    val itemCount: Int,
    val itemWidth: Float,
    val items: List<PackagingImageItemViewModel>,
    val spacing: Float,
    val offsetState: MutableState<Dp>
) : Callback<Any, Unit> {
    override fun invoke(o: Any) {
        // Anything other than LayoutCoordinates throws ClassCastException.
        val coordinates = o as Coordinates
        val rowWidth = coordinates.size.width
        val spacingWidth = spacing * (items.size - 1)
        val spacingWidthPx = with(density) { spacingWidth.dp.toPx() }
        val itemWidthPx = with(density) { itemWidth.dp.toPx() }
        // Example at density 2 with 3 items, 4 dp spacing and a 1000 px row: (1000 - 16) / 3 = 328
        // px, which is not below 160 px (80 dp), so 80 dp is kept.
        val offsetPx = (rowWidth - spacingWidthPx) / itemCount
        // shrink items below their preferred width when the row is too narrow
        val offset = if (offsetPx < itemWidthPx) {
            with(density) { offsetPx.toDp().value }
        } else {
            itemWidth
        }
        offsetState.value = offset.dp
    }
}
