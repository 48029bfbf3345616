package app.comment

import app.bridge.CallbackHub
import app.bridge.toCommentListViewType
import app.comment.list.CommentListItem
import app.event3.EntityEventListener

data class CommentContentItemViewModel(
    val commentId: String,
    val name: String,
    val profileImageUrl: String,
    val text: String,
    val showDeleteButton: Boolean,
    val isReply: Boolean,
    val isDeletable: Boolean,
    val eventNotifier: EntityEventListener,
) : CommentListItem {
    /**
     * The comment id is prefixed with the view type name, keeping ids unique across row types.
     */
    private val id: String = CallbackHub.concatStrings(toCommentListViewType().name, commentId)

    override fun getViewTypeIndex(): Int = toCommentListViewType().ordinal

    override fun getId(): String = id
}
