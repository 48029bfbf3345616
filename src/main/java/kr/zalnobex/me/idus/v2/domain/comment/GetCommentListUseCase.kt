package kr.zalnobex.me.idus.v2.domain.comment

import app.network.api.IdusApi
import commentcallback.GetCommentListCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import user.session.UserSession

/**
 * Loads one page of the comment list ("comment/list") of a target. The api is exposed because the
 * comment list view model runs the request itself with its own handlers.
 */
class GetCommentListUseCase(val api: IdusApi) {

    /**
     * The request runs on the io scheduler and reports on the main thread through the success and
     * error handlers beside this class; the subscription is added to [compositeDisposable] so the
     * caller can cancel it. The signed-in user's id goes along as req_uuid, empty for a guest.
     */
    fun execute(
        uuid: String,
        page: Int,
        style: Int,
        compositeDisposable: CompositeDisposable,
        callback: GetCommentListCallback
    ) {
        val userId = UserSession.getInstance().getUserInfo()?.userId ?: ""
        compositeDisposable.add(
            api.getArtistProfileComments(page, style, uuid, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(GetCommentListSuccessHandler(callback), GetCommentListErrorMapper(callback))
        )
    }
}
