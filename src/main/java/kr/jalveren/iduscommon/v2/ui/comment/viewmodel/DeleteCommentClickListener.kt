package kr.jalveren.iduscommon.v2.ui.comment.viewmodel

import android.content.DialogInterface
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kr.jalveren.iduscommon.v2.ui.comment.model.CommentResponse
import kr.jalveren.iduscommon.v2.ui.comment.model.Replies

/**
 * Positive button of the delete confirmation: deletes the comment or reply given as the event
 * source, then drops it from the loaded comments (and from every comment's replies). A failure
 * shows the delete-failure toast.
 */
class DeleteCommentClickListener(
    private val model: CommentViewModel,
    private val source: Any?,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val commentId = when (source) {
            is CommentResponse -> source.id
            is Replies -> source.id
            else -> null
        } ?: return
        model.disposables.add(
            model.commentApi.deleteComment(commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        model.comments.value = model.comments.value
                            ?.filter { it.id != commentId }
                            ?.onEach { comment -> comment.replies = comment.replies?.filter { it.id != commentId } }
                    },
                    DeleteCommentErrorHandler(model),
                ),
        )
    }
}
