/*
 * Builds holders for the bundle discount nudging list, mapping each BundleDiscountNudgingViewType
 * ordinal to a header, a product card or a see-more row.
 */
package product.detail.adapter

import app.ui.list2.ViewTypedItem
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.list2.SortedListAdapter
import app.util3.inflateView
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.BundleDiscountNudgingViewType

class BundleDiscountNudgingAdapter : SortedListAdapter<BundleDiscountNudgingViewType, ViewTypedItem<BundleDiscountNudgingViewType>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (BundleDiscountNudgingViewType.values()[viewType]) {
            BundleDiscountNudgingViewType.HEADER -> NudgingHeaderHolder(
                parent.inflateView(R.layout.layout_bundle_discount_nudging_header)
            )
            // PRODUCT rows go to BadgeChipsHolder, whose bind casts the item to ViewTypeWrapper,
            // so items of this type must be wrappers or binding throws.
            BundleDiscountNudgingViewType.PRODUCT -> BadgeChipsHolder(
                parent.inflateView(R.layout.layout_list_card_2)
            )
            BundleDiscountNudgingViewType.SEE_MORE -> NudgingSeeMoreHolder(
                parent.inflateView(R.layout.layout_bundle_discount_nudging_see_more)
            )
        }
    }

}
