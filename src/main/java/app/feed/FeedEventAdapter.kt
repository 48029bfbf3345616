/*
 * Creates the rows of the event strip inside the feed: an event card or a show-more row. The row
 * is picked from the FeedEventViewType ordinal that SortedListAdapter passes as the view type.
 */
package app.feed

import app.ui.list2.ViewTypedItem
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.feed.event.FeedEventCarouselViewHolder
import app.feed.event.FeedShowMoreViewHolder
import app.ui.list2.SortedListAdapter
import app.util3.inflateView
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.feed.view.FeedEventViewType

class FeedEventAdapter : SortedListAdapter<FeedEventViewType, ViewTypedItem<FeedEventViewType>>() {
    public override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        // Any number outside the enum's ordinals throws ArrayIndexOutOfBoundsException here.
        return when (FeedEventViewType.values()[i]) {
            FeedEventViewType.EVENT_ITEM -> FeedEventCarouselViewHolder(parent.inflateView(R.layout.item_feed_event))
            FeedEventViewType.EVENT_SHOW_MORE -> FeedShowMoreViewHolder(parent.inflateView(R.layout.item_feed_event_show_more))
        }
    }
}
