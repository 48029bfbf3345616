package comment

import app.comment.CommentContentItemViewModel
import app.event3.EntityEventListener
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.api.model.artist.ArtistProfileComment
import kr.zalnobex.me.idus.presentation.comment.list.item.CommentListViewType

/**
 * Maps the artist profile comments of a response to comment list rows, in input order; entries
 * of other types are skipped. A comment written by [userId] is deletable, and [showDeleteButton]
 * tells whether the screen offers deleting at all. Taps on a row go to [eventNotifier].
 */
fun toCommentItems(
    comments: List<*>,
    userId: String?,
    eventNotifier: EntityEventListener,
    showDeleteButton: Boolean
): List<ViewTypedItem<CommentListViewType>> =
    comments.filterIsInstance<ArtistProfileComment>().map { comment ->
        comment.isDeletable = userId != null && comment._writerUUID == userId
        CommentContentItemViewModel(
            commentId = comment._uuid.orEmpty(),
            name = comment._name.orEmpty(),
            profileImageUrl = comment._userPicture?.picUrl.orEmpty(),
            text = comment._comment.orEmpty(),
            showDeleteButton = showDeleteButton,
            isReply = comment._isReply ?: false,
            isDeletable = comment.isDeletable,
            eventNotifier = eventNotifier
        )
    }
