/*
 * Places one grid line's items in turn. Each item's position is read from arrangement.c at its
 * starting lane, and the lane advances by the item's current span.
 */
package app.lazylayout

import androidx.compose.foundation.lazy.grid.GridItemSpan
import com.google.android.gms.internal.ads.qn0_2

class MeasuredLine(
    val index: Int,
    val items: Array<MeasuredLazyItem>,
    val arrangement: qn0_2,
    val spanInfos: List<GridItemSpan>,
    val spacing: Int
) {
    val maxSize: Int = items.maxOfOrNull { it.mainAxisSize } ?: 0
    /**
     * Line size plus spacing, at least 0. For example, maxSize 120 with spacing 8 gives 128.
     */
    val totalSize: Int = (maxSize + spacing).coerceAtLeast(0)

    fun place(x: Int, layoutWidth: Int, layoutHeight: Int): Array<MeasuredLazyItem> {
        var itemIndex = 0
        var consumedLanes = 0
        for (item in items) {
            val placedItemSize = spanInfos[itemIndex].currentLineSpan
            item.place(x, (arrangement.c as IntArray)[consumedLanes], layoutWidth, layoutHeight, index, consumedLanes)
            consumedLanes += (placedItemSize)
            itemIndex++
        }
        return items
    }
}
