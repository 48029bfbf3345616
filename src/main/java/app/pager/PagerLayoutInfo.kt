/*
 * Adapts a PagerState to the PageInfo interface and takes its page count, padding and positions
 * from that state. Density conversions and decayOffset are passed on to the given density.
 */
package app.pager

import androidx.compose.foundation.pager.PagerState
import to.NumericUtils
import ranges.RangeUtils
import scroll.DateFormatter

class PagerLayoutInfo(
    val density: ComposeDensity,
    val pagerState: PagerState,
) : PageInfo, ComposeDensity by density {
    override val pageCount: Int
        get() = pagerState.o()

    override val firstVisiblePageIndex: Int
        get() = kotlin.collections.a_2.x0(pagerState.n().h()).index

    override fun scrollToPage(page: Int, pageOffset: Int) {
        // Divides the pixel offset by q() before passing it to v.
        pagerState.v(page, pageOffset.toFloat() / pagerState.q(), true)
    }

    override fun getPageOffset(page: Int): Int {
        // Takes the page difference from l() and subtracts m(), scales both by q(), and rounds the
        // result. The absolute offset plus this value is clamped into h..g, and the offset is then
        // subtracted again, so only the change that stays in bounds is returned.
        val offset = NumericUtils.roundToInt((page - pagerState.l()) * pagerState.q() - pagerState.m() * pagerState.q() + 0)
        return (RangeUtils.coerceIn(
            DateFormatter.absoluteScrollOffset(pagerState) + offset, pagerState.h, pagerState.g
        ) - DateFormatter.absoluteScrollOffset(pagerState)).toInt()
    }

    override fun decayOffset(velocity: Float): Float {
        return density.decayOffset(velocity)
    }

    override val beforeContentPadding: Int
        get() = pagerState.f
    override val afterContentPadding: Int
        get() = pagerState.e
}
