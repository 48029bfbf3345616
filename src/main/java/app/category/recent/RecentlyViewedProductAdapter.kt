/*
 * Supplies view holders for the sorted list of recently viewed products. The integer view type is
 * read back as a RecentlyViewedProductViewType ordinal, and since the enum's only value is
 * RECENTLY_VIEWED_PRODUCT, every row gets the same card layout.
 */
package app.category.recent

import app.ui.list2.ViewTypedItem
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.recent.view.RecentlyViewedProductViewType
import app.review.list2.DynamicViewHolder
import app.ui.list2.SortedListAdapter
import app.util3.inflateView

class RecentlyViewedProductAdapter : SortedListAdapter<RecentlyViewedProductViewType, ViewTypedItem<RecentlyViewedProductViewType>>() {
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder =
        when (RecentlyViewedProductViewType.values()[type]) {
            RecentlyViewedProductViewType.RECENTLY_VIEWED_PRODUCT -> {
                DynamicViewHolder(8, parent.inflateView(R.layout.layout_list_card_2))
            }
        }
}
