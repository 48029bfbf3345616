package app.product.tab

import android.view.View
import app.binding2.WidgetItemBinding
import app.home.realtime.BaseViewHolder
import app.tab.SubTitleTabFactory
import com.google.android.material.tabs.TabLayout
import app.util3.addChangeCallback

class ProductTabViewHolder(
    itemView: View
) : BaseViewHolder(itemView) {
    var item: ProductTabItem? = null

    // While set, the next tab callback is skipped once instead of being forwarded to the item.
    var suppressSelection = false
    /**
     * Both tab callbacks share one suppress-then-forward path, so reselecting a tab also reports
     * its position to the item.
     */
    val tabListener = object : TabLayout.d_2 {
        override fun b(tab: TabLayout.Tab) = Unit

        override fun a(tab: TabLayout.Tab) {
            if (suppressSelection) {
                suppressSelection = false
                return
            }
            item?.selectTab(tab.c)
        }

        override fun c(tab: TabLayout.Tab) {
            if (suppressSelection) {
                suppressSelection = false
                return
            }
            item?.selectTab(tab.c)
        }
    }

    override fun bind(position: Int, item: Any) {
        val tabItem = item as ProductTabItem
        val binding = dataBinding as WidgetItemBinding? ?: return
        // Rebuilding runs only when a different item is bound, so the change callback and tabs are
        // not added again for the same item.
        if (binding.item != tabItem) {
            binding.setItem(tabItem)
            this.item = tabItem
            // A change made through the item sets the flag, so the tab callback that follows is
            // not sent back to the item as a new selection.
            tabItem.selectedPosition.addChangeCallback { _ ->
                suppressSelection = true
            }
            val tabLayout = binding.action.tabLayout
            // The listener is detached while tabs are rebuilt and attached again afterwards, so
            // adding tabs does not trigger selections.
            tabLayout.l()
            tabLayout.m(tabListener)
            tabItem.tabs.forEach { tabData ->
                val tabView = SubTitleTabFactory.createTabView(tabLayout, tabData.type.title)
                tabLayout.b(tabView)
            }
            tabLayout.a(tabListener)
        }
        binding.executePendingBindings()
    }
}
