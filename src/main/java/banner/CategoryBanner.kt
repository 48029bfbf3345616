package banner

import androidx.databinding.ObservableField
import app.categoryshop2.CategoryTab
import category.shop2.CategoryShopItem

/**
 * The category shop's banner row (app.categoryshop.CategoryShopViewModel keeps it last in its rows): it follows
 * the category selected in the shop's tabs.
 */
interface CategoryBanner : CategoryShopItem {
    val selectedCategory: ObservableField<CategoryTab>
}
