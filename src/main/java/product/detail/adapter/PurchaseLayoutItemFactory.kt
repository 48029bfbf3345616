package product.detail.adapter

import android.view.View
import androidx.databinding.ViewDataBinding
import app.ui.list2.BindingViewHolder
import app.ui.list2.SimpleListAdapter
import app.ui.search.ListItemHolder
import app.review.list.MultiTypeViewHolder
import coupon.CouponMasterProductViewHolder
import gift.list.GiftListViewHolder
import kr.zalnobex.me.idus.R

/**
 * The index picks both the layout and the holder. Index 0 and anything above 6 fall to the else
 * layout.
 */
class PurchaseLayoutItemFactory(
    val layoutIndex: Int
) : SimpleListAdapter<Any>(
    when (layoutIndex) {
        1 -> R.layout.layout_gift_list_item
        2 -> R.layout.item_search_recent_keyword
        3 -> R.layout.item_frequently_purchased_product
        4 -> R.layout.layout_coupon_master_product_item
        5 -> R.layout.layout_cart_favorite_product_list_item
        6 -> R.layout.layout_category_best_chip_item
        else -> R.layout.layout_purchase_option_price_info_item
    }
) {

    // Keep this table in step with the layout table above. Index 6 and above share the else
    // holder.
    // The holders take different item types; each one checks its own item in bind.
    @Suppress("UNCHECKED_CAST")
    override fun createViewHolder(view: View) = when (layoutIndex) {
        0 -> MultiTypeViewHolder(3, view)
        1 -> GiftListViewHolder(view)
        2 -> ListItemHolder(0, view)
        3 -> app.frequently.FrequentlyPurchasedProductViewHolder(view) // its rows are productlist.ProductListItem
        4 -> CouponMasterProductViewHolder(2, view)
        5 -> MultiTypeViewHolder(5, view)
        else -> MultiTypeViewHolder(7, view)
    } as BindingViewHolder<Any, ViewDataBinding>
}
