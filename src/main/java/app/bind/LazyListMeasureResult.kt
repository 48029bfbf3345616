/*
 * Holds the outcome of one lazy-list measure pass. It delegates the measure-result members to
 * `measureResult` and serves the viewport, padding and item values through the layout-info
 * overrides. `getScrollBackAmount` handles a small scroll without remeasuring. It shifts the
 * visible items in place, then returns a new result that shares the same item list, so the old
 * result sees the shifted offsets too.
 */
package app.bind

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.lazy.layout.LazyLayoutItemAnimation

import kotlin.math.min

public class LazyListMeasureResult(
    @JvmField val firstItem: MeasuredItem?,
    @JvmField val firstVisibleItemIndex: Int,
    @JvmField val reverseLayout: Boolean,
    @JvmField val density: Float,
    @JvmField val measureResult: v3.x_2,
    @JvmField val fling: Float,
    @JvmField val canScrollForward: Boolean,
    @JvmField val scope: gr.w_2,
    @JvmField val layoutInfo: s4.c_2,
    @JvmField val viewportSize: Long,
    @JvmField val visibleItemsInfo: List<MeasuredItem>,
    @JvmField val currentFirstItemOffset: Int,
    @JvmField val viewportEndOffset: Int,
    @JvmField val afterContentPadding: Int,
    @JvmField val orientation: Orientation,
    @JvmField val beforeContentPadding: Int,
    @JvmField val afterContentSpacing: Int,
) : MapDefaults, v3.x_2 by measureResult {

    // Width in the upper 32 bits, height in the lower 32 bits.
    override fun measuredSize(): Long {
        val result = this.measureResult
        // Masking the height keeps a negative height from setting the width bits. For example,
        // width 1080 and height 1920 pack to (1080 shl 32) or 1920.
        return (result.width.toLong() shl 32) or (result.height.toLong() and 0xffffffffL)
    }

    override fun contentPaddingBefore(): Int = beforeContentPadding

    override fun layoutOrientation(): Orientation = orientation

    /**
     * The start offset is the negated first-item offset, so an offset of 20 reports a start of
     * -20.
     */
    override fun viewportStartOffset(): Int = -currentFirstItemOffset

    override fun viewportEnd(): Int = viewportEndOffset

    override fun contentPaddingAfter(): Int = afterContentPadding

    override fun itemSpacing(): Int = afterContentSpacing

    override fun firstItemOffset(): Int = currentFirstItemOffset

    override fun visibleItems(): List<MeasuredItem> = visibleItemsInfo

    /**
     * Shifts the visible items by [delta] without a new measure pass and returns a copy
     * with the new offset, or null when the shift cannot be applied this way.
     */
    fun getScrollBackAmount(delta: Int, isLookingAhead: Boolean): LazyListMeasureResult? {
        val visibleItems = visibleItemsInfo
        val first = firstItem
        // The shortcut is refused while forward scrolling is possible, when nothing is visible and
        // when no first item exists.
        if (canScrollForward || visibleItems.isEmpty() || first == null) {
            return null
        }
        val itemsCount = first.sizeWithSpacing
        // The new index must fall within 0 inclusive up to the first item's `sizeWithSpacing`,
        // exclusive.
        val firstItemIndex = firstVisibleItemIndex - delta
        if (firstItemIndex < 0 || firstItemIndex >= itemsCount) {
            return null
        }
        val firstVisible = visibleItems.first()
        val lastVisible = visibleItems.last()
        // A fixed item at either end blocks the shortcut.
        if (firstVisible.isFixed || lastVisible.isFixed) {
            return null
        }
        val endOffset = viewportEndOffset
        val startOffset = currentFirstItemOffset
        // The shift must stay inside the room both end items leave. Example: delta 5, start offset
        // 20, first item offset 10, end offset 500 and last item offset 480 give min(10, 20) = 10,
        // which is more than 5, so the shift goes ahead.
        if (!(if (delta < 0) {
            min(
                firstVisible.offset + firstVisible.sizeWithSpacing - startOffset,
                lastVisible.offset + lastVisible.sizeWithSpacing - endOffset
                ) > -delta
        } else {
            min(startOffset - firstVisible.offset, endOffset - lastVisible.offset) > delta
        })) {
            return null
        }
        val size = visibleItems.size
        var i = 0
        while (i < size) {
            val it = visibleItems[i]
            val isVertical = it.isVertical
            val positionOffsets = it.placeableOffsets
            if (!it.isFixed) {
                // Items are changed in place, so every holder of this list sees the new offsets.
                it.offset += delta
                for (p in positionOffsets.indices) {
                    // Offsets are stored as x, y pairs.
                    val isYCoordinate = (p and 1) != 0
                    // Only main-axis entries move. For a vertical item, offsets [0, 40, 0, 90]
                    // with delta 5 become [0, 45, 0, 95].
                    if (isVertical && isYCoordinate || !isVertical && !isYCoordinate) {
                        positionOffsets[p] += delta
                    }
                }
                if (isLookingAhead) {
                    val placeablesCount = it.placeables.size
                    for (j in 0 until placeablesCount) {
                        val animation: LazyLayoutItemAnimation? = it.animator.getAnimation(j, it.key)
                        if (animation != null) {
                            val targetOffset = animation.h
                            val x: Int
                            val y: Int
                            if (isVertical) {
                                // Animation targets pack x in the upper 32 bits and y in the lower
                                // 32 bits, and only the main-axis half is shifted.
                                x = (targetOffset shr 32).toInt()
                                y = (targetOffset and 0xffffffffL).toInt() + delta
                            } else {
                                x = (targetOffset shr 32).toInt() + delta
                                y = (targetOffset and 0xffffffffL).toInt()
                            }
                            // The halves are repacked the same way. For a vertical item, x 3, y 7
                            // and delta 5 become (3 shl 32) or 12.
                            animation.h = (y.toLong() and 0xffffffffL) or (x.toLong() shl 32)
                        }
                    }
                }
            }
            i++
        }

        val newCanScrollForward = reverseLayout || delta > 0
        return LazyListMeasureResult(
            firstItem = firstItem,
            firstVisibleItemIndex = firstItemIndex,
            reverseLayout = newCanScrollForward,
            density = delta.toFloat(),
            measureResult = measureResult,
            fling = this.fling,
            canScrollForward = canScrollForward,
            scope = scope,
            layoutInfo = layoutInfo,
            viewportSize = viewportSize,
            visibleItemsInfo = this.visibleItemsInfo,
            currentFirstItemOffset = currentFirstItemOffset,
            viewportEndOffset = viewportEndOffset,
            afterContentPadding = afterContentPadding,
            orientation = orientation,
            beforeContentPadding = beforeContentPadding,
            afterContentSpacing = afterContentSpacing
        )
    }
}
