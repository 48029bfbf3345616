/*
 * Shows EmpathyGuideDialog when a community page is selected and markWatching returns true;
 * markWatching runs on every page selection, before the tab type is checked, and nothing shows
 * while the fragment has no context.
 */
package kr.zalnobex.me.idus.presentation.main.views

import androidx.viewpager.widget.ViewPager
import app.ui.handlers.EmpathyGuideDialog

internal class MainPageChangeListener(private val mainFragment: MainFragment) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // do nothing
    }

    override fun onPageSelected(position: Int) {
        if (mainFragment.empathyGuideManager.markWatching() &&
            mainFragment.tabs[position].type == MainFragment.MainTabType.COMMUNITY
        ) {
            val context = mainFragment.context
            if (context != null) {
                EmpathyGuideDialog(context).show()
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        // do nothing
    }
}
