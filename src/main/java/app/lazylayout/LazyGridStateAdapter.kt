/*
 * Answers list-semantics queries from a LazyGridState's layout info. getSpanCount groups
 * consecutive visible items into lines by row (vertical) or column (horizontal). It takes each
 * line's largest main-axis size, averages those sizes and adds the main-axis spacing. It then
 * divides the viewport's main-axis size by that average, with 1 as the floor.
 */
package app.lazylayout

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.lazy.grid.LazyGridState
import ui.subcompose.LazyListSemanticsInfo
import androidx.compose.runtime.IntState
import kotlin.math.max

internal class LazyGridStateAdapter(gridState: LazyGridState) : LazyListSemanticsInfo {

    private val state: LazyGridState = gridState

    override fun getScrollLimit() = (state.d.b as IntState).intValue

    override fun getItemCount(): Int = state.layoutInfo.run {
        totalItemsCount
    }

    override fun getSpanCount(): Int {

        // With no visible items there is nothing to measure, so the result is 0 rather than the
        // floor of 1.
        if (state.layoutInfo.visibleItemsInfo.isEmpty()) {
            return 0
        }

        val viewportInfo = state.layoutInfo

        // The viewport size is packed with width in the high 32 bits and height in the low 32
        // bits; a vertical grid reads the height.
        val size = (if (viewportInfo.orientation == Orientation.Vertical) viewportInfo.viewportSize and 0xffffffffL else viewportInfo.viewportSize shr 32).toInt()

        val gridInfo = state.layoutInfo

        val islandVertical = gridInfo.orientation == Orientation.Vertical

        val visibleItems = gridInfo.visibleItemsInfo

        var averageLineSize = 0

        if (visibleItems.isNotEmpty()) {

            var index = 0

            var totalSize = 0

            var numberOfLines = 0

            while (index < visibleItems.size) {
                val item = gridInfo.visibleItemsInfo[index]

                val line = if (islandVertical) item.row else item.column

                // Items without a line are skipped.
                if (line == -1) {
                    index++
                    continue
                }

                var spanSize = 0

                // A line is only as long as its run of adjacent entries in visibleItemsInfo, so a
                // line that appears again later counts as a second line.
                while (index < visibleItems.size) {
                    val lineItem = gridInfo.visibleItemsInfo[index]
                    if ((if (islandVertical) lineItem.row else lineItem.column) != line) {
                        break
                    }
                    val itemSize = if (islandVertical) visibleItems[index].size and 0xffffffffL else visibleItems[index].size shr 32
                    spanSize = max(spanSize, itemSize.toInt())
                    index++
                }

                totalSize += spanSize
                numberOfLines++
            }

            // This uses integer division. For example, lines of 100 and 120 with spacing 8 give
            // 110 + 8 = 118, and a 600 viewport then yields 5.
            averageLineSize = gridInfo.mainAxisSpacing + totalSize / numberOfLines
        }

        if (averageLineSize != 0) {
            val itemsPerRow = size / averageLineSize
            if (itemsPerRow >= 1) {
                return itemsPerRow
            }
        }
        return 1
    }

    override fun hasVisibleItems(): Boolean = state.layoutInfo.visibleItemsInfo.isNotEmpty()

    override fun getFirstVisibleItemIndex(): Int = state.layoutInfo.visibleItemsInfo.last().index
}
