/*
 * Binds a CategoryShopViewModel to a TabLayout, making one tab per category title. Tab selections
 * by the user are forwarded to the model's selectCategory. The holder keeps the bound model in
 * selectedCategory so that the single shared listener can reach it.
 */
package app.categoryshop2

import android.view.View
import app.binding2.TooltipBindingBase
import app.category.shortcut.BaseViewHolder
import com.google.android.material.tabs.TabLayout
import home.best.TabLayoutRunnable
import app.model.addTabs

class CategoryTabViewHolder(itemView: View) : BaseViewHolder(itemView) {

    private var selectedCategory: CategoryShopViewModel? = null

    private val tabSelectedListener: TabLayout.OnTabSelectedListener = object : TabLayout.OnTabSelectedListener {

        override fun onTabSelected(tab: TabLayout.Tab) {
            val selectedIndex = selectedCategory?.selectedIndex?.get()
            val currentIndex = tab.position
            // A selection at the model's current index is ignored, so picking the category that is
            // already chosen sends no event. For example, with index 2 selected, tapping tab 2
            // does nothing.
            if (selectedIndex == null || currentIndex != selectedIndex) {
                selectedCategory?.let {
                    // tab.position indexes categories directly, which relies on tabs being added
                    // in the same order as model.categories.
                    it.selectCategory(it.categories[tab.position], tab.position)
                }
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab) = Unit

        override fun onTabReselected(tab: TabLayout.Tab) = Unit
    }

    override fun bind(position: Int, item: Any?) {
        val model = item as CategoryShopViewModel
        (binding as TooltipBindingBase?)?.run {
            if (viewModel != model) {
                viewModel = model
                selectedCategory = model
                listener.run {
                    with(tabLayout) {
                        removeAllTabs()
                        // The listener is detached while tabs are rebuilt and reattached
                        // afterwards. This keeps the selection callbacks from tab creation from
                        // reaching the model.
                        removeOnTabSelectedListener(tabSelectedListener)
                        addTabs(model.categories.map { it.title })
                        addOnTabSelectedListener(tabSelectedListener)
                        post(TabLayoutRunnable(this, 0))
                    }
                }
            }
        }
    }
}
