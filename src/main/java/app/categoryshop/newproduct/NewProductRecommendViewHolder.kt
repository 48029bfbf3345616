package app.categoryshop.newproduct

import android.view.View
import app.home.realtime.BaseViewHolder
import category.shop.list.ProductListItem

/**
 * The new-product recommendation row of the category shop list (NEWPRODUCT_RECOMMEND,
 * layout_category_shop_new_product_recommend). Its item is category.shop.list.ProductListItem, the
 * row whose view type is NEWPRODUCT_RECOMMEND. The layout is plain (no binding class maps it), so
 * the row shows its layout as inflated.
 */
class NewProductRecommendViewHolder(view: View) : BaseViewHolder(view) {

    /**
     * Binds no data; the cast fails fast on a wrong item type, as the list's other data-less rows do.
     */
    override fun bind(position: Int, item: Any?) {
        item as ProductListItem?
    }
}
