package app.feed.magazine

import android.view.View
import app.home.realtime.BaseViewHolder

class MagazineItemViewHolder(view: View) : BaseViewHolder(view) {

    override fun bind(position: Int, payload: Any) {
        // The cast fails unless this holder is registered for MagazineViewType.MAGAZINE_ITEM.
        val item = payload as FeedMagazineItem
        // Applies the row's bindings now so a recycled card does not show the previous article.
        super.bind(position, item)
    }
}
