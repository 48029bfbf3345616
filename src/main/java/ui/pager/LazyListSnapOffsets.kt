package ui.pager

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.snapping.MinFlingVelocityDp
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyListItemInfo as ListItemInfo
import androidx.compose.foundation.lazy.LazyListLayoutInfo as ListLayoutInfo
import kotlin.math.abs
import kotlin.math.sign
import ui.subcompose.SkippableItem

/**
 * A [SnapOffsetCalculator] that is using the [listState]
 * to calculate the snap offset and snap distance
 */
class LazyListSnapOffsets(
    private val listState: LazyListState,
    private val alignment: Alignment,
) : SnapOffsetCalculator {

    override fun calculateSnapDistance(
        velocity: Float,
        layoutSize: Float,
    ): Float {
        // velocity is not used. The result depends only on layoutSize and the average visible item
        // size.
        val layoutSizeAbs = abs(layoutSize)
        val averageSize = listState.layoutInfo.averageItemSize()
        val direction = sign(layoutSize)
        // The fling stops one average item short and never crosses zero. With an average of 120, a
        // layoutSize of -500 gives -380 and 80 gives 0.
        val targetDistance = (layoutSizeAbs - averageSize).coerceAtLeast(0f)
        return targetDistance * direction
    }

    override fun calculateSnapOffset(velocity: Float): Float {
        val visibleItems = listState.layoutInfo.visibleItemsInfo
        // Skipped items produce no anchor, so a snap never lands on them.
        val anchors = visibleItems.mapNotNull { item ->
            if (item !is SkippableItem || !item.isSkipped()) {
                item.calculateAnchor(listState.layoutInfo, alignment)
            } else {
                null
            }
        }
        // closest anchor at or before the current position
        val lowerBoundOffset = anchors.filter { it <= 0f }.maxOrNull() ?: Float.NEGATIVE_INFINITY
        // closest anchor at or after the current position
        val upperBoundOffset = anchors.filter { it >= 0f }.minOrNull() ?: Float.POSITIVE_INFINITY

        // The density of the last measure pass.
        val density = listState.density
        // Below the MinFlingVelocityDp threshold, converted with the layout density, the fling has no direction
        // and the nearer bound wins.
        val isForward = if (abs(velocity) < with(density) { MinFlingVelocityDp.toPx() }) {
            null
        } else {
            velocity > 0
        }

        // Ties go to the upper bound. A side with no anchor is infinite, and an infinite result
        // becomes 0.
        return when (isForward) {
            null -> if (abs(upperBoundOffset) <= abs(lowerBoundOffset)) {
                upperBoundOffset
            } else {
                lowerBoundOffset
            }

            true -> upperBoundOffset
            else -> lowerBoundOffset
        }.takeUnless { it.isInfinite() } ?: 0f
    }

    private fun ListLayoutInfo.averageItemSize(): Int {
        val visibleItems = visibleItemsInfo
        return if (visibleItems.isEmpty()) {
            0
        } else {
            val itemsSum = visibleItems.sumOf { it.size }
            // Integer division truncates, so sizes 100 and 101 average to 100. No visible items
            // gives 0.
            itemsSum / visibleItems.size
        }
    }

    private fun ListItemInfo.calculateAnchor(
        layoutInfo: ListLayoutInfo,
        alignment: Alignment,
    ): Float {
        // only the main axis size of the viewport is used
        val containerSize = if (layoutInfo.orientation == Orientation.Vertical) {
            layoutInfo.viewportSize.height
        } else {
            layoutInfo.viewportSize.width
        }
        val beforeContentPadding = layoutInfo.beforeContentPadding
        val afterContentPadding = layoutInfo.afterContentPadding

        // An anchor of 0 means the item already sits at its aligned position. Negative values mean
        // it lies before that position.
        return offset.toFloat() - alignment.calculateOffset(
            containerSize = containerSize,
            itemSize = size,
            begin = beforeContentPadding,
            end = afterContentPadding,
        )
    }
}
