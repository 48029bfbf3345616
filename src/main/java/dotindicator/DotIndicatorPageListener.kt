/*
 * Marks only the dot for the selected ViewPager2 page as selected and clears every other dot.
 */
package dotindicator

import androidx.viewpager2.widget.ViewPager2
import kr.zalnobex.me.idus.presentation.common.DotIndicator

class DotIndicatorPageListener(
    private val indicator: DotIndicator
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // Wraps the page into the dot range, e.g. position 7 with 3 items gives dot 1; itemCount
        // must be nonzero.
        val realPosition = position % indicator.itemCount

        indicator.dotViews.forEachIndexed { index, view ->
            view.isSelected = index == realPosition
        }
    }
}
