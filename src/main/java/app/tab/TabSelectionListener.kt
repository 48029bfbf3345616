/*
 * Keeps each tab's custom view in step with selection: it sets the binding's boolean to true when
 * the tab is selected and to false when it is unselected. Reselecting does nothing.
 */
package app.tab

import androidx.databinding.DataBindingUtil
import app.binding2.OrderRequestBaseBinding
import com.google.android.material.tabs.TabLayout

class TabSelectionListener : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        // If binding the custom view throws, the result becomes null and the tab's state is left
        // as it was.
        try {
            tab.customView?.let {
                DataBindingUtil.bind(it) as OrderRequestBaseBinding?
            }
        } catch (ex: Exception) {
            null
        }?.run {
            setBooleanValue(false)
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        try {
            tab?.customView?.let {
                DataBindingUtil.bind(it) as OrderRequestBaseBinding?
            }
        } catch (ex: Exception) {
            null
        }?.run {
            setBooleanValue(true)
        }
    }
}
