/*
 * Pairs each menu item resource id with the Fragment class that goes with it. There is one entry
 * per tab: home, community, category, favorite and my info.
 */
package kr.zalnobex.me.idus.v2.main.model

import androidx.fragment.app.Fragment
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.main.views.MainFragment
import kr.zalnobex.me.idus.v2.presentation.category.home.view.CategoryHomeFragment
import kr.zalnobex.me.idus.v2.presentation.favorite.home.view.FavoriteHomeFragment
import kr.zalnobex.me.idus.v2.presentation.feed.view.FeedHomeFragment
import kr.zalnobex.me.idus.v2.presentation.myinfo.main.view.MyInformationFragment

/**
 * Each entry holds a menu item id and the Fragment subclass that matches it.
 */
enum class MenuViewType(
    val id: Int,
    val fragmentClass: Class<out Fragment>
) {

    HOME(R.id.menu_main, MainFragment::class.java),
    COMMUNITY(R.id.menu_community, FeedHomeFragment::class.java),
    CATEGORY(R.id.menu_category, CategoryHomeFragment::class.java),
    FAVORITE(R.id.menu_favorite, FavoriteHomeFragment::class.java),
    MY_INFO(R.id.menu_my_info, MyInformationFragment::class.java);

    companion object {
        /**
         * Counts the declared entries, five here.
         */
        private val size = values().size
    }
}
