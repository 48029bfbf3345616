/*
 * Handles any button of the delete-confirmation dialog: it dismisses the dialog, raises the view
 * model's loading flag, and deletes the comment through the delete use case's repository on the IO
 * scheduler. The flag is lowered on the main thread when the request ends, and the subscription is
 * added to the view model's disposables.
 */
package app.commentlist

import android.content.DialogInterface
import comment.CommentAction
import app.util3.setFalse
import app.util3.setTrue
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.completable.CompletableObserveOn
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.presentation.comment.list.view.CommentListActivity

class CommentDeleteListener(
    val activity: CommentListActivity,
    val target: CommentAction.ClickDeleteButton
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
        with(activity.viewModel) {
            val uuid = target.commentId
            // The repository takes the reply flag as an integer: 1 for a reply, 0 for a top-level
            // comment.
            val isReply = if (target.isReply) 1 else 0
            state.isLoading.setTrue()
            val useCase = useCases.deleteCommentUseCase
            // Called once the request has finished, with the error if it failed.
            val onResult: (Throwable?) -> Unit = { state.isLoading.setFalse() }
            val disposable = CompletableObserveOn(
                useCase.repository.deleteComment(uuid, isReply).subscribeOn(Schedulers.io()),
                AndroidSchedulers.mainThread()
            ).doOnError { onResult(it) }.subscribe { onResult(null) }
            disposables.add(disposable)
        }
    }
}
