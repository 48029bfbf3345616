/*
 * Creates holders for the sorted casual-gift list by mapping each view type ordinal back to
 * CasualObviRiaListViewType and inflating either the product layout or the see-more layout.
 */
package js0

import app.ui.list2.ViewTypedItem
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.home.recommend.item.casualgift.product.CasualObviRiaListViewType
import app.util3.inflateView
import app.ui.list2.SortedListAdapter

class CasualGiftAdapter : SortedListAdapter<CasualObviRiaListViewType, ViewTypedItem<CasualObviRiaListViewType>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType must be a valid ordinal, since an index outside entries throws; ProductItem2
        // and SeeMoreItem report matching ordinals.
        return when (CasualObviRiaListViewType.entries[viewType]) {
            CasualObviRiaListViewType.PRODUCT -> ProductViewHolder(
                parent.inflateView(R.layout.layout_home_recommend_casual_gift_product_item)
            )

            CasualObviRiaListViewType.SEE_MORE -> SeeMoreViewHolder(
                parent.inflateView(R.layout.layout_home_recommend_see_more_item)
            )
        }
    }
}
