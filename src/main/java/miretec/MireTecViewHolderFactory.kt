/*
 * Adapter that builds a view holder for each cell kind by turning the integer view type back into
 * MireTecListViewType; the ordinals that MireTecProductItem and MireTecSeeMoreItem report are what
 * make this lookup pick the matching layout.
 */
package miretec

import app.ui.list2.ViewTypedItem
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.list2.SortedListAdapter
import app.util3.inflateView
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.gift.shop.item.miretec.item.product.MireTecListViewType

class MireTecViewHolderFactory : SortedListAdapter<MireTecListViewType, ViewTypedItem<MireTecListViewType>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // An integer outside the enum's ordinal range throws here.
        return when (MireTecListViewType.values()[viewType]) {
            MireTecListViewType.PRODUCT -> MireTecProductViewHolder(
                parent.inflateView(R.layout.layout_gift_category_best_product_item)
            )
            MireTecListViewType.SEE_MORE -> MireTecSeeMoreViewHolder(
                parent.inflateView(R.layout.layout_gift_shop_see_more_item)
            )
        }
    }
}
