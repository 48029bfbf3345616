/*
 * Creates the row view holders for the point history list, picking a holder and layout from each
 * row's view type. The integer view type is mapped back to a PointViewType by its ordinal. Point
 * and header rows get binding holders, footer rows an address item holder, and load-more rows a
 * plain item holder.
 */
package app.pointhistory

import app.ui.list2.ViewTypedItem
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.myinfo.point.view.PointViewType

import app.util3.inflateView
import app.ui.list2.SortedListAdapter
import app.ui.holders.ItemViewHolder
import addressitem.AddressItemViewHolder
import app.binding4.BindingViewHolder

class PointHistoryAdapter : SortedListAdapter<PointViewType, ViewTypedItem<PointViewType>>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // viewType must be a valid PointViewType ordinal, or values() indexing throws
        // ArrayIndexOutOfBoundsException. This when is an expression with no else branch, so it
        // must cover every constant.
        return when (PointViewType.values()[viewType]) {
            PointViewType.POINT -> BindingViewHolder(
                1,
                parent.inflateView(R.layout.layout_point_history_item)
            )
            PointViewType.HEADER -> BindingViewHolder(
                0,
                parent.inflateView(R.layout.layout_point_history_item_header)
            )
            PointViewType.FOOTER -> AddressItemViewHolder(
                parent.inflateView(R.layout.layout_point_history_item_footer)
            )
            PointViewType.LOAD_MORE -> ItemViewHolder(
                parent.inflateView(R.layout.layout_point_history_item_load_more)
            )
        }
    }
}
