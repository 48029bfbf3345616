/*
 * Fetches the signed-in user's membership level from MembershipApi and hands it to a callback as
 * an ApiResult, with the network call on the IO scheduler and delivery on the Android main thread.
 */
package kr.zalnobex.me.idus.v2.domain.myinfo.membership

import result.ApiResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.jalveren.iduscommon.v2.api.model.Item
import kr.zalnobex.me.idus.improvement.api.data.membership.MembershipLevel
import tj.UserSession
import api2.MembershipApi

class GetMembershipGradeUseCase(private val api: MembershipApi) {

    fun execute(
        compositeDisposable: CompositeDisposable,
        callback: (ApiResult<Item<MembershipLevel>>) -> Unit
    ) {
        // Lazily create the shared session before reading the current user
        val session = UserSession.instance ?: UserSession().also { UserSession.instance = it }
        val userId = UserSession.getUserInfo(session)?.id.toString()

        val disposable = api.getMembershipLevel(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { callback(ApiResult.Failure(it)) }
            .subscribe { callback(ApiResult.Success(it)) }
        // Adding the subscription to the caller's container lets the caller cancel the pending
        // request, and with it the callback, by clearing or disposing that container.
        compositeDisposable.add(disposable)
    }
}
