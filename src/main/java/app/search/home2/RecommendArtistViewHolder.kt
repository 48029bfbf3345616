package app.search.home2

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.home.realtime.BaseViewHolder
import app.viewholder.ItemViewHolderFactory
import artistrecommend.ArtistRecommendUnit
import kr.zalnobex.me.idus.R

/**
 * Search home unit of recommended artists: the unit title over a horizontal list of artists
 * (item_search_recommend_artist rows); the unit's tracker logs the artists shown in the list.
 */
class RecommendArtistViewHolder(view: View) : BaseViewHolder(view) {

    private val titleView: AppCompatTextView = checkNotNull(view.findViewById<AppCompatTextView>(R.id.tv_title))
    private val listView: RecyclerView = checkNotNull(view.findViewById<RecyclerView>(R.id.recycler_view))

    /** Created once per holder and reused across binds. */
    private val artistAdapter = ItemViewHolderFactory(4)

    private var boundUnit: ArtistRecommendUnit? = null

    override fun bind(position: Int, model: Any?) {
        val unit = model as ArtistRecommendUnit
        // Binding the same unit again keeps the list and its scroll position.
        if (boundUnit == unit) return
        boundUnit = unit

        titleView.text = unit.title
        if (listView.adapter == null) {
            listView.adapter = artistAdapter
        }
        artistAdapter.clearItems()
        artistAdapter.addItems(unit.artists)
        unit.tracker.attach(listView, null)
    }
}
