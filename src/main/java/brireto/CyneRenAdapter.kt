/*
 * Creates the row views for a sorted list of point rows, choosing a layout and holder class per
 * CyneRenListViewType. Binding and item storage come from SortedListAdapter; this class only
 * decides the layout and holder for each view type.
 */
package brireto

import app.ui.list2.ViewTypedItem
import app.bralazo.BralaZoViewHolder
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.gift.viewholder.BindingViewHolder
import app.recommend3.RecommendViewHolder
import app.util3.inflateView
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.gift.point.receive.view.CyneRenListViewType
import app.ui.list2.SortedListAdapter

/**
 * The view type is an ordinal of CyneRenListViewType, so reordering that enum changes which
 * layout each row gets.
 */
class CyneRenAdapter : SortedListAdapter<CyneRenListViewType, ViewTypedItem<CyneRenListViewType>>() {
    override fun onCreateViewHolder(parent: ViewGroup,
        viewType: Int): RecyclerView.ViewHolder {
        // A viewType outside the enum's ordinal range makes values() indexing throw
        // ArrayIndexOutOfBoundsException. The when is exhaustive over the enum, so adding a
        // constant forces a new branch here.
        return when (CyneRenListViewType.values()[viewType]) {
            CyneRenListViewType.RECEIVE_POINT -> {
                val view =
                    parent.inflateView(R.layout.layout_receive_gift_point_received_point_group_item)
                BralaZoViewHolder(view)
            }
            CyneRenListViewType.PAYBACK_POINT -> {
                val view =
                    parent.inflateView(R.layout.layout_receive_gift_point_payback_point_item)
                RecommendViewHolder(view)
            }
            CyneRenListViewType.PAYBACK_INFO -> {
                val view = parent.inflateView(R.layout.layout_receive_gift_point_payback_info_item)
                // The payback info and total rows share BindingViewHolder and differ only by
                // layout and by the first constructor argument.
                BindingViewHolder(0, view)
            }
            CyneRenListViewType.PAYBACK_TOTAL -> {
                val view = parent.inflateView(R.layout.layout_receive_gift_point_payback_total_item)
                BindingViewHolder(1, view)
            }
        }
    }
}
