package app.artist.comment2

import android.view.View

import app.binding2.CommentItemBinding
import app.home.realtime.BaseViewHolder

class ArtistCommentViewHolder(itemView: View) : BaseViewHolder(itemView) {

    override fun bind(position: Int, item: Any?) {
        // Throws ClassCastException if the adapter passes another item type.
        val artistCommentItem = item as ArtistCommentItem

        (binding as CommentItemBinding?)?.apply {
            comment = artistCommentItem.comment
            executePendingBindings()
        }
    }
}
