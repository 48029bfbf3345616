/*
 * Binds a product tab item to a TabLayout, rebuilding the tabs only when a different item arrives
 * and forwarding tab callbacks to the item's selectTab. A callback on the item's selected position
 * raises a one-shot flag that makes the listener drop the next tab callback.
 */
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
     * Selection and reselection take the same path, so tapping the current tab sends its view type
     * again.
     */
    val tabListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabUnselected(tab: TabLayout.Tab) = Unit

        override fun onTabSelected(tab: TabLayout.Tab) {
            if (suppressSelection) {
                suppressSelection = false
                return
            }
            item?.selectTab(tab.position)
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
            if (suppressSelection) {
                suppressSelection = false
                return
            }
            item?.selectTab(tab.position)
        }
    }

    override fun bind(position: Int, item: Any) {
        val tabItem = item as ProductTabItem
        val binding = this.binding as WidgetItemBinding? ?: return
        // For the same item, the tabs stay as built and only pending bindings are flushed.
        if (binding.item != tabItem) {
            binding.setItem(tabItem)
            this.item = tabItem
            // ObservableInt notifies only when the value really changes, so setting the same
            // position raises no flag.
            tabItem.selectedPosition.addChangeCallback { _ ->
                suppressSelection = true
            }
            val tabLayout = binding.actionView.tabLayout
            tabLayout.removeAllTabs()
            // The listener is detached while tabs are added, since adding to an empty layout
            // selects the first tab and would otherwise call selectTab(0).
            tabLayout.removeOnTabSelectedListener(tabListener)
            tabItem.tabs.forEach { tabData ->
                val tabView = SubTitleTabFactory.createTabView(tabLayout, tabData.type.title)
                tabLayout.addTab(tabView)
            }
            tabLayout.addOnTabSelectedListener(tabListener)
        }
        // Applies binding changes now rather than on the next frame.
        binding.executePendingBindings()
    }
}
