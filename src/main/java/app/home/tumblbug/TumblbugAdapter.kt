/*
 * Creates the view holder for each Tumblbug list row, picking both the layout and the holder class
 * from the view type, which every item reports as a TumblbugListViewType ordinal.
 */
package app.home.tumblbug

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.list2.SortedListAdapter
import app.ui.list2.ViewTypedItem
import app.util3.inflateView
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.home.recommend.item.tumblbug.item.TumblbugListViewType

class TumblbugAdapter : SortedListAdapter<TumblbugListViewType, ViewTypedItem<TumblbugListViewType>>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is an enum ordinal, as each item's viewType returns it; a number outside the
        // enum's range throws ArrayIndexOutOfBoundsException.
        return when (TumblbugListViewType.values()[viewType]) {
            TumblbugListViewType.PRODUCT -> {
                ProductViewHolder(
                    parent.inflateView(R.layout.layout_home_tumblbug_item)
                )
            }
            TumblbugListViewType.SEE_MORE -> {
                SeeMoreViewHolder(
                    parent.inflateView(R.layout.layout_home_recommend_see_more_item)
                )
            }
        }
    }
}
