/*
 * Builds the view holders of the real-time list: each view type is read back as a
 * RealTimeListViewType ordinal, which picks the layout and the holder class.
 */
package app.home.realtime

import app.ui.list2.ViewTypedItem
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.list2.SortedListAdapter
import app.util3.inflateView
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.home.recommend.item.realtime.item.RealTimeListViewType

class RealTimeAdapter : SortedListAdapter<RealTimeListViewType, ViewTypedItem<RealTimeListViewType>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Items report their type as the enum's ordinal (PRODUCT or SEE_MORE), so any other number
        // throws here.
        return when (RealTimeListViewType.values()[viewType]) {
            RealTimeListViewType.PRODUCT -> RealTimeItemViewHolder(parent.inflateView(R.layout.layout_home_recommend_real_time_item))
            RealTimeListViewType.SEE_MORE -> SeeMoreViewHolder(parent.inflateView(R.layout.layout_home_recommend_see_more_item))
        }
    }
}
