package app.feed.container

import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.feed.FeedMagazineAdapter
import app.home.realtime.BaseViewHolder
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.feed.view.MagazineViewType
import app.feed.magazine.section.FeedMagazineSection

/**
 * The feed home's magazine row: the article cards and the closing "more" card go into a
 * horizontal list that keeps one adapter for the holder's life.
 */
class FeedMagazineViewHolder(view: View) : BaseViewHolder(view) {

    private val adapter = FeedMagazineAdapter()
    private val listView: RecyclerView = ViewCompat.requireViewById(view, R.id.recycler_view)
    private var section: FeedMagazineSection? = null

    @Suppress("UNCHECKED_CAST")
    override fun bind(position: Int, item: Any) {
        val model = item as FeedMagazineSection
        // Rebinding the same section keeps the list and its scroll position.
        if (section == model) return
        section = model
        if (listView.adapter == null) {
            listView.adapter = adapter
        }
        // Items are replaced, so a recycled holder never shows another section's cards.
        adapter.clearItems()
        adapter.addItems(model.itemsWithMoreItem as List<ViewTypedItem<MagazineViewType>>)
        model.magazineImpressionLogger.attach(listView, null)
    }
}
