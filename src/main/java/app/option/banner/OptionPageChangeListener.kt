/*
 * Keeps the option screen's indicator dots in step with the banner pager by swapping dot drawables
 * whenever a page is selected. Scroll progress and scroll-state changes leave the dots alone.
 */
package app.option.banner

import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.ViewPager
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.cart.option.view.OptionSelectorActivity

class OptionPageChangeListener(
    val activity: OptionSelectorActivity,
    val items: List<String>
) : ViewPager.OnPageChangeListener {

    // Highlights the indicator dot of the current page; the page position wraps around the item count.
    override fun onPageSelected(position: Int) {
        // The dots must sit in the container in item order; with 3 items, page 4 gives 4 % 3 = 1,
        // so the second dot turns active and all others reset.
        for (i in 0 until activity.binding.indicatorContainer.childCount) {
            val child = activity.binding.indicatorContainer.getChildAt(i)
            // Children that are not image views are skipped and keep their drawable.
            if (child is AppCompatImageView) {
                child.setImageResource(
                    if (i == position % items.size) R.drawable.dot_active else R.drawable.dot
                )
            }
        }
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
