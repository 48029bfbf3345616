/*
 * On selection, binds the tab's custom view as a TextBooleanBinding and sets its flag to true; on
 * unselection it sets the flag back to false. When enabled.toBooleanOrFalse() holds, selection
 * also calls setSelected(false) on the binding. Tabs whose custom view is missing or cannot be
 * bound are skipped.
 */
package app.model

import androidx.databinding.DataBindingUtil
import app.binding2.TextBooleanBinding
import app.util3.toBooleanOrFalse
import com.google.android.material.tabs.TabLayout

class TabSelectionBinder(val enabled: Boolean?): TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // DataBindingUtil.bind returns the existing binding for a view that is already bound. A
        // null result fails the cast, and that exception, like any from binding a plain view,
        // becomes null.
        val customView = try {
            tab?.customView?.let {
                DataBindingUtil.bind<TextBooleanBinding>(it)
            } as TextBooleanBinding
        } catch (ex: Exception) {
            null
        }

        customView?.setFlag(true)

        // Binds the same view again; since bind returns the existing binding, this acts on the
        // object flagged above.
        if(enabled.toBooleanOrFalse()) {
            try {
                tab?.customView?.let {
                    DataBindingUtil.bind<TextBooleanBinding>(it)
                } as TextBooleanBinding
            } catch (ex: Exception) {
                null
            }?.setSelected(false)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        val customView = try {
            tab.customView?.let {
                DataBindingUtil.bind<TextBooleanBinding>(it)
            } as TextBooleanBinding
        } catch (ex: Exception) {
            null
        }

        customView?.setFlag(false)
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
