/*
 * Creates view holders for a sorted list of custom engraving rows, using each row's view type to
 * pick a layout. Items report their enum ordinal as viewType, and onCreateViewHolder turns that
 * number back into the enum to build either a product holder or a see-more holder.
 */
package app.gift.customengraving

import app.ui.list2.ViewTypedItem
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import app.ui.list2.SortedListAdapter
import app.util3.inflateView
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.gift.shop.item.customengraving.item.product.CustomEngravingListViewType

class CustomEngravingListAdapter : SortedListAdapter<CustomEngravingListViewType, ViewTypedItem<CustomEngravingListViewType>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The when has no else branch, so any new enum constant needs a holder added here.
        return when (CustomEngravingListViewType.values()[viewType]) {
            CustomEngravingListViewType.PRODUCT -> CustomEngravingProductViewHolder(
                parent.inflateView(R.layout.layout_gift_shop_custom_engraving_item)
            )
            CustomEngravingListViewType.SEE_MORE -> SeeMoreViewHolder(
                parent.inflateView(R.layout.layout_gift_shop_see_more_item)
            )
        }
    }
}
