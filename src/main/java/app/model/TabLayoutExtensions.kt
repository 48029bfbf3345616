/*
 * Appends one tab per name in list order. Each tab gets a custom view inflated from the tab item
 * binding, with its title set and its flag and selected values false.
 */
package app.model

import android.view.LayoutInflater
import databinding.LayoutTabItemBinding
import com.google.android.material.tabs.TabLayout

fun TabLayout.addTabs(tabNames: List<String>) {
    tabNames.forEach { tabName ->
        val tab: TabLayout.Tab = newTab()
        val binding: LayoutTabItemBinding = LayoutTabItemBinding.inflate(LayoutInflater.from(context)).apply {
            title = tabName
            flag = false
            selected = false
        }
        tab.customView = binding.root
        addTab(tab)
    }
}
