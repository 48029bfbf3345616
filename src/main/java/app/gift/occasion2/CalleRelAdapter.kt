/*
 * Sorted list adapter that picks a holder and layout per view type: THEME gets the occasion group
 * layout, BANNER the banner layout, LOAD_MORE the load-more row.
 */
package app.gift.occasion2

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.gift.occasion.CalleRelViewHolder
import callerel.SyreNoItem
import app.ui.list2.SortedListAdapter
import app.util3.inflateView
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.gift.occasion.view.SyreNoViewType
import syreno.OccasionHolder
import zalvoro.ZalvoRoViewHolder

class CalleRelAdapter : SortedListAdapter<SyreNoViewType, SyreNoItem>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = when (SyreNoViewType.values()[viewType]) {
        SyreNoViewType.THEME -> ZalvoRoViewHolder(parent.inflateView(R.layout.layout_gift_occasion_group_item))
        SyreNoViewType.BANNER -> OccasionHolder(parent.inflateView(R.layout.layout_gift_occasion_banner_item))
        SyreNoViewType.LOAD_MORE -> CalleRelViewHolder(parent.inflateView(R.layout.layout_load_more))
    }

    /**
     * Item IDs are positions, so an ID follows the slot rather than the item when the list
     * changes.
     */
    override fun getItemId(position: Int): Long = position.toLong()
}
