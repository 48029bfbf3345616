/*
 * Creates view holders for the ten-by-ten list by view type, while storing and ordering the items
 * is left to SortedListAdapter.
 */
package app.home.tenbyten

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.list2.SortedListAdapter
import app.ui.list2.ViewTypedItem
import app.util3.inflateView
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.home.recommend.item.tenbyten.item.TenByTenViewType

class TenByTenAdapter : SortedListAdapter<TenByTenViewType, ViewTypedItem<TenByTenViewType>>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is an ordinal reported by the items, and an index outside values() throws.
        // Because this when has no else branch, it must cover every TenByTenViewType constant.
        return when (TenByTenViewType.values()[viewType]) {
            TenByTenViewType.PRODUCT -> {
                ProductViewHolder(parent.inflateView(R.layout.layout_home_recommend_ten_by_ten_item))
            }
            TenByTenViewType.SEE_MORE -> {
                SeeMoreViewHolder(parent.inflateView(R.layout.layout_home_recommend_see_more_item))
            }
        }
    }
}
