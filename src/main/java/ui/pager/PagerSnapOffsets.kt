package ui.pager

import androidx.compose.foundation.pager.PagerState
import app.common.util.AppHelper
import app.pager.PagerSnapContext
import app.pager.SnapOffsetSelector
import app.ui.magazine.DimensionUtils
import compose.text.throwIllegalState
import kotlin.math.abs
import kotlin.math.sign

class PagerSnapOffsets constructor(
    private val pagerState: PagerState,
    private val snapOffsetFunction: SnapOffsetSelector,
    pagerScope: PagerSnapContext
) : SnapOffsetCalculator {

    /**
     * Using the current velocity and the pager state, identify the next page and compute the offset
     * required to animate to this page.
     *
     * @param velocity The velocity of the current fling or drag.
     * @return A new offset that can be used in the fling/drag-animation.
     */
    override fun calculateSnapOffset(velocity: Float): Float {
        val alignment = pagerState.layoutInfo.snapAlignment
        // Container size, paddings and page size are the same for every page, even though they are
        // read inside the loop.
        val anchors = pagerState.layoutInfo.visiblePagesInfo.map {
            val containerSize = DimensionUtils.extractScrollExtent(pagerState.layoutInfo)
            val beforeContentPadding = pagerState.layoutInfo.beforeContentPadding
            val afterContentPadding = pagerState.layoutInfo.afterContentPadding
            val pageSize = pagerState.layoutInfo.pageSize
            it.offset.toFloat() - alignment.calculateOffset(
                containerSize = containerSize,
                itemSize = pageSize,
                begin = beforeContentPadding,
                end = afterContentPadding
            )
        }
        // A page exactly aligned, with anchor 0, counts as both the positive and the negative
        // anchor.
        val positiveCurrentAnchor = anchors
            .filter { it >= 0f }
            .minOrNull()
        val negativeCurrentAnchor = anchors
            .filter { it <= 0f }
            .maxOrNull()

        // A missing side falls back to the other side's anchor. With no visible pages both bounds
        // are infinite, and the result ends up 0.
        var lowerBoundOffset = negativeCurrentAnchor ?: positiveCurrentAnchor ?: Float.POSITIVE_INFINITY
        var upperBoundOffset = positiveCurrentAnchor ?: negativeCurrentAnchor ?: Float.POSITIVE_INFINITY

        // Clamp the bounds when the pager can't scroll in a direction
        if (!pagerState.d()) {
            if (AppHelper.shouldSnapToPage(pagerState, velocity)) {
                lowerBoundOffset = 0f
                upperBoundOffset = 0f
            } else {
                upperBoundOffset = 0f
            }
        }
        if (!pagerState.c()) {
            val shouldSnap = AppHelper.shouldSnapToPage(pagerState, velocity)
            lowerBoundOffset = 0f
            if (!shouldSnap) {
                upperBoundOffset = 0f
            }
        }

        val finalOffset =
            snapOffsetFunction.invoke(velocity, lowerBoundOffset, upperBoundOffset)
        // The selector must return one of the two bounds or 0, otherwise this throws. An infinite
        // bound passes this check and becomes 0 below.
        if (finalOffset != lowerBoundOffset && finalOffset != upperBoundOffset && finalOffset != 0f) throwIllegalState(
            "Final Snapping Offset Should Be one of $lowerBoundOffset, $upperBoundOffset or 0.0"
        )
        return finalOffset.takeUnless { it.isInfinite() } ?: 0f
    }

    /**
     * Given a [velocity] and a distance, identify the distance that needs to be travelled to
     * reach a target item.
     *
     * @param velocity The velocity of the fling or drag.
     * @param distance The distance of the fling or drag.
     * @return The pixel distance to a target item.
     */
    override fun calculateSnapDistance(velocity: Float, distance: Float): Float {
        val spacing = pagerState.p()
        val pageSizeState = pagerState.p
        val pageSizeWithSpacing = pageSizeState.value.pageSize + spacing
        // Prevents division by zero when page size plus spacing is 0.
        if (pageSizeWithSpacing == 0) return 0.0f
        // With negative velocity, counting starts one page after pagerState.e.
        val currentPage = if (velocity < 0) pagerState.e + 1 else pagerState.e
        val approximatedEndPage = currentPage + (distance / pageSizeWithSpacing).toInt()
        // The one-page limits below are computed in Long so that currentPage ± 1 cannot overflow
        // Int.
        val finalPage = approximatedEndPage.coerceIn(0, pagerState.o())
        // move at most one page away from the current one
        val targetPage = finalPage
            .coerceIn(
                (currentPage.toLong() - 1).coerceAtLeast(0L).toInt(),
                (currentPage.toLong() + 1).coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
            )
            .coerceIn(0, pagerState.o())
        val deltaPage = (targetPage - currentPage)
        // When targetPage is within one page of currentPage, diff is 0 or negative. With 300 + 20
        // = 320, moving one page gives 0 and staying gives -320, so both return 0.
        val diff = abs(deltaPage * pageSizeWithSpacing) - pageSizeWithSpacing
        return if (diff >= 0) {
            diff.toFloat()
        } else {
            0.0f
        }.let {
            // A zero result stays unsigned. Any other result takes the sign of velocity.
            if (it == 0.0f) it else sign(velocity) * it
        }
    }
}
