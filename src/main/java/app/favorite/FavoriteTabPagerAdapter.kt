/*
 * Supplies the favourites pager with one page per entry of the host fragment's tabs array, in
 * array order.
 */
package app.favorite

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class FavoriteTabPagerAdapter(
    fm: FragmentManager,
    private val tabs: app.favorite.FavoriteHomeFragment
) : FragmentStatePagerAdapter(fm) {

    override fun getCount(): Int {
        return tabs.tabs.size
    }

    override fun getItem(position: Int): Fragment {
        // Each call makes a fresh instance of the entry's fragment class, which needs a public
        // no-argument constructor.
        return tabs.tabs[position].fragmentClass.newInstance()
    }
}
