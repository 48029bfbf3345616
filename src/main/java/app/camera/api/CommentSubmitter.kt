/*
 * Posts a comment through ServiceApi.writeComment and reports the outcome to a callback. The
 * request is subscribed on the IO scheduler and observed on the Android main thread. Errors go to
 * a ResultForwarder, and completion goes to an ActionCallback of kind 0. The subscription is added
 * to the caller's CompositeDisposable so that it is disposed along with it.
 */
package app.camera.api

import callback.Callback
import app.di.ResultForwarder
import app.network.api.IdusApi as ServiceApi
import app.session.UserSession
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.completable.CompletableObserveOn
import kr.zalnobex.me.idus.legacy.data.api.data.info.UserInfo

class CommentSubmitter(val api: ServiceApi) {

        fun subscribeComment(
            itemId: Int,
            uuid: String,
            comment: String,
            artistUuid: String,
            compositeDisposable: CompositeDisposable,
            callback: Callback<Any?, Any?>
        ) {
            // Creates and stores the UserSession singleton when none exists yet, so getUserInfo
            // always receives a session.
            var userSession = UserSession.instance
            if (userSession == null) {
                userSession = UserSession()
                UserSession.instance = userSession
            }
            val userInfo: UserInfo? = UserSession.getUserInfo(userSession)
            // userUuid stays null when no user info is available and is passed to the request as
            // null.
            val userUuid = userInfo?.uuid
            val writeComment = api.writeComment(
                itemId,
                uuid,
                comment,
                userUuid,
                artistUuid,
                "",
                0,
                0
            )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())

            val observable: Completable = CompletableObserveOn(
                writeComment,
                AndroidSchedulers.mainThread()
            )
            val forwarder = ResultForwarder(9,callback)
            // doOnError hands any failure to the forwarder; on completion ActionCallback kind 0
            // passes ApiResult.Success(EmptyResult.INSTANCE) to the callback.
            val disposable=observable.doOnError(forwarder::invoke).subscribe(ActionCallback(0, callback))
            compositeDisposable.add(disposable)
        }
}
