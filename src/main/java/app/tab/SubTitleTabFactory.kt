package app.tab

import android.view.LayoutInflater
import app.binding2.OrderRequestBaseBinding
import com.google.android.material.tabs.TabLayout

object SubTitleTabFactory {
    /**
     * Tabs start unselected with an empty selected icon, so the selection listener sets the
     * selected state later.
     */
    fun createTabView(tabLayout: TabLayout, tabName: String): TabLayout.Tab {
        return tabLayout.newTab().apply {
            customView = OrderRequestBaseBinding.inflate(LayoutInflater.from(tabLayout.context)).run {
                setTabName(tabName)
                setSelectedIcon("")
                setSelected(false)
                root
            }
        }
    }
}
