/*
 * Exposes a LazyListState through LazyScrollInfo, turning the first visible index plus its pixel
 * offset into one float position in which each index step is worth 500. The visible item count is
 * kept in a derived state, so repeated reads reuse the last result until the layout info it read
 * changes. reverseLayout only swaps the order of the GridSize arguments.
 */
package app.bind

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.derivedStateOf
import ui.subcompose.LazyScrollInfo
import semantics.GridSize

class LazyListScrollAdapter(
    val lazyListState: LazyListState,
    val reverseLayout: Boolean
) : LazyScrollInfo {
    /**
     * Recomputed only when the layout info it reads changes; getGridSize reads its cached value.
     */
    val itemCountState = derivedStateOf { lazyListState.layoutInfo.visibleItemsInfo.size }

    override suspend fun scrollToItem(index: Int) {
        lazyListState.k(index)
    }

    override fun getGridSize(): GridSize {
        val count = itemCountState.value
        // Example: four visible items give GridSize(4, 1) when reversed and GridSize(1, 4)
        // otherwise.
        return if (reverseLayout) GridSize(count, 1)
        else GridSize(1, count)
    }

    override fun getTotalSize(): Int {
        val viewportStartOffset = lazyListState.layoutInfo.viewportStartOffset
        return lazyListState.layoutInfo.viewportEndOffset + viewportStartOffset
    }

    // Every item counts as 500 on this synthetic scroll axis.
    override fun getScrollOffset(): Float {
        val firstVisibleItemIndex = lazyListState.firstVisibleItemIndex
        val firstVisibleItemScrollOffset = lazyListState.firstVisibleItemScrollOffset
        // Example: index 3 with offset 40 gives 1540, or 1640 when lazyListState.d() returns true.
        return (firstVisibleItemIndex * 500 + firstVisibleItemScrollOffset).toFloat() +
                if (lazyListState.d()) 100f else 0f
    }

    override fun getViewportSize(): Int {
        return if (lazyListState.layoutInfo.orientation == Orientation.Vertical) {
            lazyListState.layoutInfo.viewportSize.height
        } else {
            lazyListState.layoutInfo.viewportSize.width
        }
    }

    /**
     * Same formula as getScrollOffset, without the extra 100.
     */
    override fun getScrollPosition(): Float {
        return (lazyListState.firstVisibleItemIndex * 500 +
                lazyListState.firstVisibleItemScrollOffset).toFloat()
    }
}
