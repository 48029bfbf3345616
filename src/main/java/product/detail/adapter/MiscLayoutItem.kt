package product.detail.adapter

import android.view.View
import androidx.databinding.ViewDataBinding
import app.ui.list2.BindingViewHolder
import app.ui.list2.SimpleListAdapter
import app.ui.search.ListItemHolder
import app.payment.ui.OrderPaymentViewHolder
import app.adapter.FilterViewHolder
import app.factory.ProductDetailViewHolder
import app.artist.RisingArtistViewHolder
import app.review.list.MultiTypeViewHolder
import kr.zalnobex.me.idus.R

// The layout type picks both the inflated layout and the view holder for it.
class MiscLayoutItem(private val layoutType: Int) :
    SimpleListAdapter<Any>(layoutRes = when (layoutType) {
        0 -> R.layout.item_product_detail_undiscovered_product
        1 -> R.layout.layout_common_payment_method_item
        2 -> R.layout.layout_sent_gift_card_detail_payment_item
        3 -> R.layout.layout_home_keyword_recommend_keyword_item
        4 -> R.layout.layout_home_recommend_casual_gift_filter_chip_item
        5 -> R.layout.layout_coupon_master_coupon_item
        6 -> R.layout.layout_point_history_filter_item
        7 -> R.layout.item_artist_bundle_discount
        8 -> R.layout.item_written_review
        else -> R.layout.item_product_detail_undiscovered_product
    }) {
    // Several types reuse one holder class with different integers, for example 3, 8 and 10 for
    // ProductDetailViewHolder. The integer must match the layout chosen above for the same type.
    // The holders take different item types; each one checks its own item in bind.
    @Suppress("UNCHECKED_CAST")
    override fun createViewHolder(view: View): BindingViewHolder<Any, ViewDataBinding> {
        return when (layoutType) {
            0 -> ListItemHolder(4, view)
            1 -> OrderPaymentViewHolder(view)
            2 -> FilterViewHolder(0, view)
            3 -> ProductDetailViewHolder(3, view)
            4 -> ProductDetailViewHolder(8, view)
            5 -> ProductDetailViewHolder(10, view)
            6 -> FilterViewHolder(7, view)
            7 -> RisingArtistViewHolder(view)
            else -> MultiTypeViewHolder(view)
        } as BindingViewHolder<Any, ViewDataBinding>
    }
}
