/*
 * Holds one comment reply's display data as a list item; its view type and item id both come from
 * commentReplyType for this instance.
 */
package commentreply

import viewtype.commentReplyType
import viewtype.joinItemId
import android.text.SpannedString
import app.comment.list.CommentListItem

data class CommentReplyItemViewModel (
    val replyId: String,
    val name: String,
    val mentionedName: String = "",
    val profileImageUrl: String,
    val text: SpannedString
) : CommentReplyItem {
    override val viewType: Int
        get() = commentReplyType(this).ordinal
    /**
     * Computed once at construction from the type's name and replyId, while viewType is recomputed
     * on every read.
     */
    override val id: String = joinItemId(commentReplyType(this).name, replyId)
}
