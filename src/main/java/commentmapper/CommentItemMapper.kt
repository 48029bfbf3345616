package commentmapper

import app.comment.bottomsheet.CommentBottomSheetItem
import app.event3.EntityEventListener
import commentitem.CommentItem
import commentreply2.CommentReplyViewModel
import itemmodels.ItemInfoModel
import kr.zalnobex.me.idus.api.model.comment.UnifiedCommentResponse
import kr.zalnobex.me.idus.presentation.comment.bottomsheet.view.CommentStringProviderImpl
import user.session.UserSession

/**
 * Turns a page of comments of the comment bottom sheet into its rows: each comment becomes a
 * comment row, followed by its "more replies" row when the comment has replies.
 */
object CommentItemMapper {

    fun map(
        comments: List<*>,
        stringProvider: CommentStringProviderImpl,
        listener: EntityEventListener
    ): List<CommentItem> {
        val rows = ArrayList<CommentItem>()
        comments.filterIsInstance<UnifiedCommentResponse>().forEach { comment ->
            rows.add(CommentBottomSheetItem(toItemInfoModel(comment, stringProvider, listener)))
            val replyCount = comment.replyCount ?: 0
            if (replyCount > 0) {
                rows.add(CommentReplyViewModel(comment.id ?: 0, replyCount, stringProvider, listener))
            }
        }
        return rows
    }

    /**
     * One comment or reply of the server as a row model; a comment is the current user's when its
     * writer's uuid is the signed-in user's.
     */
    fun toItemInfoModel(
        comment: UnifiedCommentResponse,
        stringProvider: CommentStringProviderImpl,
        listener: Any
    ): ItemInfoModel {
        val writer = comment.writer
        val userUuid = UserSession.getInstance().getUserInfo()?.uuid
        return ItemInfoModel(
            comment.id ?: 0,
            comment.content.orEmpty(),
            writer?.name.orEmpty(),
            comment.parentCommentId ?: 0,
            writer?.id ?: 0,
            writer?.imageUrl.orEmpty(),
            "",
            comment.createdSnsFormat.orEmpty(),
            comment.createdSnsFormat.orEmpty(),
            comment.emotionCount ?: 0,
            comment.replyCount ?: 0,
            !userUuid.isNullOrEmpty() && writer?.uuid == userUuid,
            writer?.isArtist == true,
            writer?.isContentsArtist == true,
            comment.isDeletedComment == true,
            comment.isReply == true,
            false,
            false,
            comment.hasEmotion == true,
            null,
            false,
            stringProvider,
            listener,
            comment.uuid.orEmpty()
        ).apply { isPinned = comment.isPinned == true }
    }
}
