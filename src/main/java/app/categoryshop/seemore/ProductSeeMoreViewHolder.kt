package app.categoryshop.seemore

import android.view.View
import app.home.realtime.BaseViewHolder
import category.shop2.CategoryShopItem

/**
 * The see-more row of the category shop list (CATEGORY_PRODUCT_SEE_MORE, layout_category_shop_product_see_more_item),
 * under a category's products. The layout is plain (no binding class maps it), so the row shows its layout as
 * inflated.
 */
class ProductSeeMoreViewHolder(view: View) : BaseViewHolder(view) {

    /**
     * Binds no data; the cast fails fast on a wrong item type, as the list's other data-less rows do.
     */
    override fun bind(position: Int, item: Any?) {
        item as CategoryShopItem?
    }
}
