/*
 * Creates view holders for a sorted list of banner items, where every row is inflated from the
 * banner item layout and the integer view type is turned back into a BannerListViewType by its
 * ordinal.
 */
package app.bannerlist

import app.ui.list2.ViewTypedItem
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.review.list.MultiTypeViewHolder
import app.ui.list2.SortedListAdapter
import app.util3.inflateView
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.bannerlist.view.BannerListViewType

class BannerListAdapter : SortedListAdapter<BannerListViewType, ViewTypedItem<BannerListViewType>>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val viewGroup = parent.inflateView(R.layout.layout_banner_list_item)

        // The view type indexes values() directly, so an int outside the enum's range throws
        // ArrayIndexOutOfBoundsException rather than falling through.
        return when (BannerListViewType.values()[viewType]) {
            BannerListViewType.BANNER_ITEM -> {
                MultiTypeViewHolder(4, viewGroup)
            }
        }
    }
}
