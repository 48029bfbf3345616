/*
 * Creates the recent-products list's view holders: the view type is read as a RecentProductType
 * ordinal, and PRODUCT or SHOW_MORE each inflates its own layout into its own holder, with
 * everything else inherited from SortedListAdapter.
 */
package app.search.home2

import app.ui.list2.ViewTypedItem
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.search.home.ProductViewHolder
import app.search.home.ShowMoreViewHolder
import app.ui.list2.SortedListAdapter
import app.util3.inflateView
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.search.home.view.RecentProductType

class RecentProductViewHolderFactory : SortedListAdapter<RecentProductType, ViewTypedItem<RecentProductType>>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A view type outside the enum's ordinals throws ArrayIndexOutOfBoundsException, and
        // because this when has no else, a new constant needs its own branch before it compiles.
        return when (RecentProductType.values()[viewType]) {
            RecentProductType.PRODUCT -> ProductViewHolder(parent.inflateView(R.layout.item_search_recent_product))
            RecentProductType.SHOW_MORE -> ShowMoreViewHolder(parent.inflateView(R.layout.item_search_recent_product_more))
        }
    }
}
