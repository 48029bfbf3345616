/*
 * Creates the view holders for the bundle discount list. The integer view type is read as an
 * ordinal of BundleDiscountViewType, and each constant gets its own layout and holder class.
 */
package product.detail.adapter

import app.ui.list2.ViewTypedItem
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.productdetail.bundle.BundleDiscountHorizontalItemViewHolder
import app.productdetail.bundle.BundleDiscountMoreViewHolder
import app.productdetail.bundle.BundleDiscountVerticalItemViewHolder
import app.ui.list2.SortedListAdapter
import app.util3.inflateView
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.BundleDiscountViewType

class BundleDiscountAdapter : SortedListAdapter<BundleDiscountViewType, ViewTypedItem<BundleDiscountViewType>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (BundleDiscountViewType.values()[viewType]) {
            BundleDiscountViewType.BUNDLE_DISCOUNT_HORIZONTAL_ITEM -> BundleDiscountHorizontalItemViewHolder(
                parent.inflateView(R.layout.item_product_detail_bundle_discount_horizontal)
            )
            BundleDiscountViewType.BUNDLE_DISCOUNT_VERTICAL_ITEM -> BundleDiscountVerticalItemViewHolder(
                parent.inflateView(R.layout.item_product_detail_bundle_discount_vertical)
            )
            BundleDiscountViewType.BUNDLE_DISCOUNT_ITEM_MORE -> BundleDiscountMoreViewHolder(
                parent.inflateView(R.layout.item_bundle_discount_more)
            )
        }
}
