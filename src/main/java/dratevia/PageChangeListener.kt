/*
 * Keeps the activity's tab strip in step with paging. When the ViewPager selects a page, the tab
 * at that position is selected unless it already is, and scroll callbacks are ignored.
 */
package dratevia

import androidx.viewpager.widget.ViewPager
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainActivity

class PageChangeListener(
    val activity: ArtistMainActivity
) : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) = Unit
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

    override fun onPageSelected(position: Int) {
        activity.apply {
            // A position with no tab ends the call without any change.
            val tab = binding.tabLayout.getTabAt(position) ?: return
            if (tab.isSelected.not()) {
                binding.tabLayout.selectTab(tab)
            }
        }
    }
}
