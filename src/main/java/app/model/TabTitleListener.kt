/*
 * Sets a selected tab's text through toSelectedTabText. On unselection it replaces the text with
 * its plain String form.
 */
package app.model

import app.util3.toSelectedTabText
import com.google.android.material.tabs.TabLayout

/**
* Listener that handles title updates for tab layout.
*/
class TabTitleListener: TabLayout.OnTabSelectedListener {
    override fun onTabUnselected(tab: TabLayout.Tab) {
        // toString() drops any spans on the CharSequence, leaving only the characters.
        tab.text = tab.text?.toString()
    }

    override fun onTabReselected(p0: TabLayout.Tab) {
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.text = tab?.text?.toSelectedTabText()
    }
}
