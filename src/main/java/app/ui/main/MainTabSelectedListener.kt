package app.ui.main

import com.google.android.material.tabs.TabLayout
import kr.zalnobex.me.idus.presentation.main.views.MainFragment

class MainTabSelectedListener(val fragment: MainFragment) : TabLayout.d_2 {
    override fun a(tab: TabLayout.g_2) {
        // Syncs the pager to the tab position, but reselect and unselect are ignored.
        fragment.binding.viewPager.currentItem = tab.c
    }
    override fun b(tab: TabLayout.g_2) {
    }
    override fun c(tab: TabLayout.g_2) {
    }
}
