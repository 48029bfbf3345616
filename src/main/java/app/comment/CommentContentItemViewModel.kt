/*
 * Immutable comment row model whose id and view type both come from
 * CallbackHub.commentListViewType(this).
 */
package app.comment

import app.bridge.CallbackHub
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
) : CommentContentItem {
    /**
     * Computed once at construction, while viewType below is looked up again on each access.
     */
    override val id: String = CallbackHub.concatStrings(CallbackHub.commentListViewType(this).name, commentId)

    override val viewType: Int get() = CallbackHub.commentListViewType(this).ordinal
}
