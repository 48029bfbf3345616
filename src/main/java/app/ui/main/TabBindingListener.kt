/*
 * Updates the binding of each tab's custom view. The selected tab becomes enabled and not visible,
 * the unselected tab is disabled, and reselect does nothing.
 */
package app.ui.main

import androidx.databinding.DataBindingUtil
import app.binding2.InfoBinding2
import com.google.android.material.tabs.TabLayout

class TabBindingListener : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        // A tab with no custom view, or a bind that throws, yields null and the setter is skipped.
        val enabled = try {
            val view = tab.customView
            view?.let { DataBindingUtil.bind(it) as InfoBinding2? }
        } catch (e: Exception) {
            null
        }
        enabled?.setEnabled(true)

        // Bound a second time for the visible flag, with the same null handling.
        val visible = try {
            val view = tab.customView
            view?.let { DataBindingUtil.bind(it) as InfoBinding2? }
        } catch (e: Exception) {
            null
        }
        visible?.setVisible(false)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        val binding = try {
            val view = tab.customView
            view?.let { DataBindingUtil.bind(it) as InfoBinding2? }
        } catch (e: Exception) {
            null
        }
        binding?.setEnabled(false)
    }

    override fun onTabReselected(tab: TabLayout.Tab) { }
}
