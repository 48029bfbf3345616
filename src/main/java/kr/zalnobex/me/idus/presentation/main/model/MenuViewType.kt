package kr.zalnobex.me.idus.presentation.main.model

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import category.CategoryHomeFragment
import app.favorite.FavoriteHomeFragment
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.gift.shop.view.ZalnoTraFragment
import kr.zalnobex.me.idus.presentation.main.views.MainFragment
import myinformation.MyInformationFragment

/**
 * Each entry pairs a menu item id with the fragment class shown for it, so the two must stay
 * matched when entries are added or reordered.
 */
enum class MenuViewType(
    @IdRes val id: Int,
    val fragmentClass: Class<out Fragment>
) {
    HOME(R.id.menu_main, MainFragment::class.java),
    GIFT_RECOMMEND(R.id.menu_gift_recommend, ZalnoTraFragment::class.java),
    CATEGORY(R.id.menu_category, CategoryHomeFragment::class.java),
    FAVORITE(R.id.menu_favorite, FavoriteHomeFragment::class.java),
    MY_INFO(R.id.menu_my_info, MyInformationFragment::class.java),
    /** The offline classes' home; no bottom tab: the main link with service "class" shows it. */
    CLASS(R.id.menu_class, kr.jalveren.clazz.offline.client.ui.main.views.MainFragment::class.java),
    /** The online classes' home; no bottom tab: the main link with service "class" and type "online" shows it. */
    ONLINE_CLASS(R.id.menu_online_class, kr.jalveren.clazz.online.client.ui.main.views.MainFragment::class.java),
    /** The classes page: the online and offline homes as its tabs; no bottom tab: the main link with service "class"
     *  and no home type shows it. */
    CLASSES(R.id.menu_classes, kr.zalnobex.me.idus.v2.classes.views.ClassesMainFragment::class.java);

    companion object {
        /**
         * Count of entries, computed once when the companion is first loaded.
         */
        private val size = values().size
    }
}
