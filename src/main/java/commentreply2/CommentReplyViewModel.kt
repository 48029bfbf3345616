package commentreply2

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import kr.zalnobex.me.idus.presentation.comment.bottomsheet.view.commentBottomSheetViewTypeOf
import commentitem.CommentItem
import comment.bottomsheet.replies.ReplyBottomSheetItem
import app.event3.EntityEventListener
import kr.zalnobex.me.idus.presentation.comment.bottomsheet.view.CommentBottomSheetViewType
import kr.zalnobex.me.idus.presentation.comment.bottomsheet.view.CommentStringProviderImpl
import kr.zalnobex.me.idus.presentation.comment.bottomsheet.view.ICommentStringProvider

class CommentReplyViewModel(
    val level: Int,
    var replyCount: Int,
    val stringProvider: CommentStringProviderImpl,
    val eventNotifier: EntityEventListener,
) : CommentItem {

    var nextCursor: String? = null

    val replies: MutableList<ReplyBottomSheetItem> = mutableListOf()

    override val viewType: CommentBottomSheetViewType
        get() = commentBottomSheetViewTypeOf(this)

    override val viewTypeIndex: Int
        get() = viewType.ordinal

    /**
     * Computed once, when the object is built, from the view type's name.
     */
    override val itemId = viewType.name

    val isExpanded = ObservableBoolean(false)

    val toggleText = ObservableField("")

    /** The id of the comment whose replies this row groups (the key of the sheet's reply groups). */
    val commentId: Int
        get() = level

    /** How many loaded replies were folded away by the last collapse. */
    var hiddenCount = 0

    /** Re-reads the row's state (its toggle text and expanded flag) after its replies changed. */
    fun notifyChange() = updateToggleText()

    /**
     * On creation there is no cursor and there are no replies, so the text starts as the formatted
     * reply count.
     */
    init {
        updateToggleText()
    }

    // Shows the reply count until replies are loaded, then switches between "more" and "hide".
    fun updateToggleText(): Unit = with(toggleText) {
        isExpanded.set(true)
        val code = when {
            // Nothing loaded yet: shows the count, e.g. replyCount 3 is formatted into
            // MORE_REPLY_FORMAT. The early return skips the set call below.
            nextCursor == null && replies.isEmpty() -> {
                ICommentStringProvider.Code.MORE_REPLY_FORMAT
                    .let(stringProvider::getString)
                    .format(replyCount)
                    .let(this::set)
                return
            }
            nextCursor != null && replies.isNotEmpty() -> ICommentStringProvider.Code.MORE_REPLY
            // All replies are loaded (no cursor, list not empty), so the toggle offers to hide
            // them and marks the item collapsed.
            nextCursor == null && replies.isNotEmpty() -> {
                isExpanded.set(false)
                ICommentStringProvider.Code.HIDE_REPLY
            }
            else -> ICommentStringProvider.Code.MORE_REPLY
        }
        set(stringProvider.getString(code))
    }
}
