package app.feed.container

import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.feed.FeedEventAdapter
import app.home.realtime.BaseViewHolder
import app.ui.list2.ViewTypedItem
import app.feed.follow.section.FollowFeedSection
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.feed.view.FeedEventViewType

/**
 * The feed home's story row: its cards go into a horizontal list that keeps one adapter for the
 * holder's life.
 */
class FeedEventViewHolder(view: View) : BaseViewHolder(view) {

    private val adapter = FeedEventAdapter()
    private val listView: RecyclerView = ViewCompat.requireViewById(view, R.id.recycler_view)
    private var section: FollowFeedSection? = null

    @Suppress("UNCHECKED_CAST")
    override fun bind(position: Int, item: Any) {
        val model = item as FollowFeedSection
        // Rebinding the same section keeps the list and its scroll position.
        if (section == model) return
        section = model
        if (listView.adapter == null) {
            listView.adapter = adapter
        }
        // Items are replaced, so a recycled holder never shows another section's cards.
        adapter.clearItems()
        adapter.addItems(model.items as List<ViewTypedItem<FeedEventViewType>>)
        model.storyImpressionLogger.attach(listView, null)
    }
}
