/*
 * Creates view holders for the occasion list, choosing a layout and holder for each view type.
 */
package gift.occasion

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.list2.SortedListAdapter
import app.ui.list2.ViewTypedItem
import app.util3.inflateView
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.gift.occasion.view.ZalvoRoViewType

internal class ZalvoRoAdapter : SortedListAdapter<ZalvoRoViewType, ViewTypedItem<ZalvoRoViewType>>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Items report their enum ordinal as viewType, so values()[viewType] gets the type back;
        // an int out of range throws, and the when must cover every constant.
        return when (ZalvoRoViewType.values()[viewType]) {
            ZalvoRoViewType.PRODUCT -> OccasionProductViewHolder(parent.inflateView(R.layout.item_gift_occasion_product))
            ZalvoRoViewType.SEE_MORE -> OccasionSeeMoreViewHolder(parent.inflateView(R.layout.layout_home_recommend_see_more_item))
        }

    }
}
