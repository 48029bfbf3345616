package app.feed.recommend

import android.view.View
import androidx.core.view.ViewCompat
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.feed.FeedRecommendFollowArtistAdapter
import app.home.realtime.BaseViewHolder
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.feed.view.RecommendFollowArtistViewType
import app.feed.recommend.section.RecommendArtistSection

/**
 * The feed home's recommended artist row: the section title over a horizontal list of artist
 * cards that keeps one adapter for the holder's life.
 */
class FeedRecommendFollowArtistViewHolder(view: View) : BaseViewHolder(view) {

    private val adapter = FeedRecommendFollowArtistAdapter()
    private val titleView: TextView = ViewCompat.requireViewById(view, R.id.tv_title)
    private val listView: RecyclerView = ViewCompat.requireViewById(view, R.id.recycler_view)
    private var section: RecommendArtistSection? = null

    @Suppress("UNCHECKED_CAST")
    override fun bind(position: Int, item: Any) {
        val model = item as RecommendArtistSection
        // Rebinding the same section keeps the list and its scroll position.
        if (section == model) return
        section = model
        titleView.text = model.title
        if (listView.adapter == null) {
            listView.adapter = adapter
        }
        // Items are replaced, so a recycled holder never shows another section's cards.
        adapter.clearItems()
        adapter.addItems(model.items as List<ViewTypedItem<RecommendFollowArtistViewType>>)
        model.recommendImpressionLogger.attach(listView, null)
    }
}
