package app.artist.comment2

import android.view.View

import app.binding2.AdBinding
import app.home.realtime.BaseViewHolder

class ArtistCommentReplyViewHolder(itemView: View) : BaseViewHolder(itemView) {

    override fun bind(position: Int, item: Any?) {
        // Throws ClassCastException if the adapter passes another item type.
        val artistCommentReplyItem = item as ArtistCommentReplyItem

        (binding as AdBinding?)?.apply {
            nativeAd = artistCommentReplyItem.reply
            executePendingBindings()
        }
    }
}
