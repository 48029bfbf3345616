/*
 * Moves the host's view pager to whichever tab the user selects and ignores unselect and reselect.
 * The host's binding must already be initialized.
 */
package app.favorite

import com.google.android.material.tabs.TabLayout

class FavoriteTabSelectListener(private val owner: app.favorite.FavoriteHomeFragment):
    TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        owner.binding.viewPager.currentItem = tab.position
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
