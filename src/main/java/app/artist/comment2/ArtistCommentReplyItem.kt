package app.artist.comment2

import app.ui.list2.ViewTypedItem

import comment.ArtistCommentData

import kr.zalnobex.me.idus.presentation.artist.profile.view.ArtistCommentViewType

/**
 * View type is the enum ordinal, so reordering the enum changes the value.
 */
class ArtistCommentReplyItem(val reply: ArtistCommentData) : ViewTypedItem<Nothing> {

    override val viewType: Int
        get() = ArtistCommentViewType.ARTIST_COMMENT_REPLY.ordinal
}
