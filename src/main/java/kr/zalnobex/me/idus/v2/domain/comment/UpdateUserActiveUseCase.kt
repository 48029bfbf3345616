package kr.zalnobex.me.idus.v2.domain.comment

import app.network.api.IdusApi
import commentcallback.UpdateUserActiveCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import result.ApiResult
import user.session.UserSession

/**
 * Records the signed-in user's activity on a target ("useractive/add"). Written beside its error
 * mapper and callback type (UpdateUserActiveErrorMapper, UpdateUserActiveCallback), in the pattern
 * of [WriteCommentUseCase].
 */
class UpdateUserActiveUseCase(val api: IdusApi) {

    /**
     * The user is the signed-in user (empty for a guest) and the platform is "A", as the review
     * list's own useractive/add call sends. Success reports Unit; a failure goes through
     * [UpdateUserActiveErrorMapper].
     */
    fun execute(
        artistUuid: String,
        targetUuid: String,
        style: Int,
        compositeDisposable: CompositeDisposable,
        callback: UpdateUserActiveCallback
    ) {
        val userUuid = UserSession.getInstance().getUserInfo()?.uuid ?: ""
        compositeDisposable.add(
            api.addUserActive(artistUuid, targetUuid, userUuid, style, "A")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ callback.invoke(ApiResult.Success(Unit)) }, UpdateUserActiveErrorMapper(callback))
        )
    }
}
