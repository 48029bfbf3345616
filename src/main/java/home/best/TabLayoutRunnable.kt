/*
 * Posted to a TabLayout: kind 0 selects the first tab, any other kind only moves the indicator to
 * position 0.
 */
package home.best

import com.google.android.material.tabs.TabLayout

class TabLayoutRunnable(val tabLayout: TabLayout, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> tabLayout.selectTab(tabLayout.getTabAt(0))
            else -> tabLayout.setScrollPosition(0, 0.0f, true, true)
        }
    }
}
