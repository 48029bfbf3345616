package kr.zalnobex.me.idus.v2.domain.comment

import app.network.api.IdusApi
import commentcallback.WriteCommentCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import result.ApiResult
import user.session.UserSession

/**
 * Posts a new top-level comment ("comment/write") on a target as the signed-in user.
 */
class WriteCommentUseCase(val api: IdusApi) {

    /**
     * The writer is the signed-in user (empty for a guest). A new comment has no comment uuid, is
     * not a reply and is not written as the seller, the same fixed values the review comment
     * writer sends. Success reports Unit; a failure goes through [WriteCommentErrorMapper].
     */
    fun execute(
        style: Int,
        uuid: String,
        comment: String,
        artistUuid: String,
        compositeDisposable: CompositeDisposable,
        callback: WriteCommentCallback
    ) {
        val writerUuid = UserSession.getInstance().getUserInfo()?.uuid ?: ""
        compositeDisposable.add(
            api.writeComment(style, uuid, comment, writerUuid, artistUuid, "", 0, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ callback.invoke(ApiResult.Success(Unit)) }, WriteCommentErrorMapper(callback))
        )
    }
}
