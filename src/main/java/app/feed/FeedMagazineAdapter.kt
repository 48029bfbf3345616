/*
 * Creates the rows of the magazine strip: a magazine card or a show-more row. The row is chosen
 * from the MagazineViewType ordinal passed as the view type, while storage and order come from
 * SortedListAdapter.
 */
package app.feed

import app.ui.list2.ViewTypedItem
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.feed.magazine.MagazineItemViewHolder
import app.feed.magazine.MagazineShowMoreViewHolder
import app.ui.list2.SortedListAdapter
import app.util3.inflateView
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.feed.view.MagazineViewType

class FeedMagazineAdapter : SortedListAdapter<MagazineViewType, ViewTypedItem<MagazineViewType>>() {
    public override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        // The when has no else, so each MagazineViewType constant needs a branch here or the code
        // will not compile.
        return when (MagazineViewType.values()[i]) {
            MagazineViewType.MAGAZINE_ITEM -> MagazineItemViewHolder(parent.inflateView(R.layout.item_feed_magazine))
            MagazineViewType.MAGAZINE_SHOW_MORE -> MagazineShowMoreViewHolder(parent.inflateView(R.layout.item_feed_magazine_show_more))
        }
    }
}
