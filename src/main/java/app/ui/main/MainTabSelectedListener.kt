/*
 * Keeps the pager in step with the tabs: selecting a tab moves the fragment's viewPager to that
 * tab's position. Unselect and reselect do nothing.
 */
package app.ui.main

import com.google.android.material.tabs.TabLayout
import kr.zalnobex.me.idus.presentation.main.views.MainFragment

class MainTabSelectedListener(val fragment: MainFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        fragment.binding.viewPager.currentItem = tab.position
    }
    override fun onTabUnselected(tab: TabLayout.Tab) {
    }
    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
