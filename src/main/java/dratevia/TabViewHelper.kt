/*
 * Builds and restyles tab custom views backed by ProfileHeaderBinding2. createTabView inflates a
 * header that starts inactive, hidden and showing its title. updateTabState later switches between
 * the title and animation views according to selection and the loyalty flag.
 */
package dratevia

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import app.binding2.ProfileHeaderBinding2
import com.google.android.material.tabs.TabLayout

fun createTabView(tabLayout: TabLayout, tabName: String): TabLayout.Tab {
    return tabLayout.newTab().apply {
        customView = ProfileHeaderBinding2.inflate(LayoutInflater.from(tabLayout.context), null, false).apply {
            text = tabName
            animationView.visibility = View.GONE
            titleView.visibility = View.VISIBLE
            setActive(false)
            setVisible(false)
        }.root
    }
}

fun updateTabState(tab: TabLayout.Tab, isSelected: Boolean, isLoyalty: Boolean) {
    // A loyalty tab shows its title only while selected and its animation otherwise; any other tab
    // always shows its title.
    if(isLoyalty) {
        getTabLayoutBinding(tab.customView)?.apply {
            val title = titleView
            val animation = animationView

            setActive(isSelected)
            if(isSelected) {
                animation.visibility = View.GONE
                title.visibility = View.VISIBLE
            } else {
                title.visibility = View.GONE
                animation.visibility = View.VISIBLE
            }
        }
    } else {
        getTabLayoutBinding(tab.customView)?.apply {
            setActive(isSelected)
            titleView.visibility = View.VISIBLE
            animationView.visibility = View.GONE
        }
    }
}

private fun getTabLayoutBinding(root: View?): ProfileHeaderBinding2? {
    // A null custom view makes the !! throw, and the catch turns that into null, so callers skip a
    // tab that has no view.
    return try {
        DataBindingUtil.getBinding<ProfileHeaderBinding2>(root!!)
    } catch (e: Exception) {
        null
    }
}
