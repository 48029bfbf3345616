package kr.zalnobex.me.idus.v2.domain.comment

import app.network.api.IdusApi
import commentcallback.DeleteCommentCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import result.ApiResult

/**
 * Deletes a comment or a reply ("comment/delete"). Written beside its error mapper and callback type
 * (DeleteCommentErrorMapper, DeleteCommentCallback), in the pattern of [WriteCommentUseCase].
 */
class DeleteCommentUseCase(val api: IdusApi) {

    /** The API that the delete goes to, as the comment list's delete listener names it. */
    val repository: IdusApi get() = api

    /**
     * [isReply] is sent as 1 for a reply and 0 for a comment. Success reports Unit; a failure goes
     * through [DeleteCommentErrorMapper].
     */
    fun execute(
        commentUuid: String,
        isReply: Boolean,
        compositeDisposable: CompositeDisposable,
        callback: DeleteCommentCallback
    ) {
        compositeDisposable.add(
            api.deleteComment(commentUuid, if (isReply) 1 else 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ callback.invoke(ApiResult.Success(Unit)) }, DeleteCommentErrorMapper(callback))
        )
    }
}
