/*
 * Binds a FeedEventCarouselItem as the viewModel of a FrameImageTextBinding and applies it
 * immediately.
 */
package app.feed.event

import android.view.View
import app.binding2.FrameImageTextBinding
import app.category.shortcut.BaseViewHolder

class FeedEventCarouselViewHolder(view: View) : BaseViewHolder(view) {

    override fun bind(position: Int, payload: Any) {
        // Any other payload type throws ClassCastException here.
        val item = payload as FeedEventCarouselItem

        (binding as FrameImageTextBinding?)?.run {
            this.viewModel = item

            executePendingBindings()
        }
    }
}
