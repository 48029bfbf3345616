package app.feed.magazine

import android.view.View
import app.home.realtime.BaseViewHolder

class MagazineShowMoreViewHolder(view: View) : BaseViewHolder(view) {

    override fun bind(position: Int, payload: Any) {
        // The cast fails unless this holder is registered for MagazineViewType.MAGAZINE_SHOW_MORE.
        val item = payload as FeedMagazineMoreItem
        super.bind(position, item)
    }
}
