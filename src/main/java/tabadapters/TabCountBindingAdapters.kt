package tabadapters

import app.tab.SubTitleTabFactory
import com.google.android.material.tabs.TabLayout
import tab.Tab

/**
 * The product detail tab bar's binding adapter (app.binding2.TabLayoutBinding2): one tab per entry of [tabs] - the
 * sub-title tab view the detail list's tab row also uses (SubTitleTabFactory), titled by its type and tagged with it -,
 * built again only when the number of tabs changes; then the tab at [pageIndex] is selected. A null list leaves the bar
 * as it is.
 */
fun setReviewTabCount(tabLayout: TabLayout, tabs: List<Tab>?, pageIndex: Int) {
    if (tabs == null) return
    if (tabLayout.tabCount != tabs.size) {
        tabLayout.removeAllTabs()
        tabs.forEach { tab ->
            tabLayout.addTab(SubTitleTabFactory.createTabView(tabLayout, tab.type.title).setTag(tab), false)
        }
    }
    val selected = tabLayout.getTabAt(pageIndex)
    if (selected != null && !selected.isSelected) {
        selected.select()
    }
}
