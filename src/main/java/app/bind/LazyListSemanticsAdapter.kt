/*
 * Reports the item count, visible index bounds and an items-per-line estimate for a LazyListState,
 * all read live from its layout info on each access.
 */
package app.bind

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.lazy.LazyListState
import ui.subcompose.LazyListSemanticsInfo

class LazyListSemanticsAdapter(
    val lazyListState: LazyListState
) : LazyListSemanticsInfo {
    override val itemCount: Int
        get() = lazyListState.layoutInfo.totalItemsCount

    /**
     * Clamped so that a negative index reads as 0.
     */
    override val firstVisibleIndex: Int
        get() = lazyListState.firstVisibleItemIndex.coerceAtLeast(0)

    /**
     * Reads the last visible entry, so it needs hasVisibleItems to be true. The result is capped
     * at itemCount - 1.
     */
    override val lastVisibleIndex: Int
        get() = (lazyListState.layoutInfo.visibleItemsInfo.last().index).coerceAtMost(itemCount - 1)

    override val hasVisibleItems: Boolean
        get() = lazyListState.layoutInfo.visibleItemsInfo.isNotEmpty()

    override val itemsPerLine: Int
        get() {
            if (!hasVisibleItems) {
                return 0
            }

            val layoutInfo = lazyListState.layoutInfo
            val laneSize = if (layoutInfo.orientation == Orientation.Vertical) {
                layoutInfo.viewportSize.height
            } else {
                layoutInfo.viewportSize.width
            }
            val averageMainAxisItemSize = AppHelpers.averageItemSize(lazyListState.layoutInfo)
            // Example: a viewport of 1000 with an average item size of 300 gives 3. A viewport of
            // 200 gives 0, which is raised to 1. An average of 0 returns 1 before any division.
            return if (averageMainAxisItemSize == 0) {
                1
            } else {
                (laneSize / averageMainAxisItemSize).takeIf { it >= 1 } ?: 1
            }
        }
}
