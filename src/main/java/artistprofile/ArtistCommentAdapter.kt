/*
 * Builds the view holders for a RecyclerView list of artist comments and their replies, on top of
 * SortedListAdapter. Each view type int is turned back into an ArtistCommentViewType constant, and
 * each constant gets its own layout and holder class.
 */
package artistprofile

import app.ui.list2.ViewTypedItem
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.artist.comment2.ArtistCommentReplyViewHolder
import app.artist.comment2.ArtistCommentViewHolder
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.artist.profile.view.ArtistCommentViewType
import app.ui.list2.SortedListAdapter
import app.util3.inflateView

class ArtistCommentAdapter : SortedListAdapter<ArtistCommentViewType, ViewTypedItem<ArtistCommentViewType>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The int is read as an enum ordinal, so a value outside the range of constants throws
        // ArrayIndexOutOfBoundsException.
        val type = ArtistCommentViewType.values()[viewType]
        return when(type) {
            ArtistCommentViewType.ARTIST_COMMENT ->
                ArtistCommentViewHolder(parent.inflateView(R.layout.layout_artist_profile_comment_item))

            ArtistCommentViewType.ARTIST_COMMENT_REPLY -> {
                ArtistCommentReplyViewHolder(parent.inflateView(R.layout.layout_artist_profile_comment_reply_item))
            }
        }
    }
}
