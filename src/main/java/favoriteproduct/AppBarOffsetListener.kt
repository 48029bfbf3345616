package favoriteproduct

import com.google.android.material.appbar.AppBarLayout
import favorite.product.list2.FavoriteProductFragment

/**
 * The favourites screen's app bar listener: pull-to-refresh (the binding's swipeRefreshLayout around both lists) works
 * only while the app bar is fully expanded (offset 0), so pulling down inside a collapsed header expands the header
 * instead of refreshing.
 */
internal class AppBarOffsetListener(private val fragment: FavoriteProductFragment) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        fragment.binding.swipeRefreshLayout.isEnabled = verticalOffset == 0
    }
}
