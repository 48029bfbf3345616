package kr.zalnobex.me.idus.v2.domain.vipclub

import api.MembershipApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import result.ApiResult

/** Accepts the invitation into a team VIP; the callback runs on the main thread with Success(Unit) or Failure. */
class AcceptTeamVipUseCase(private val api: MembershipApi) {

    fun execute(teamId: String, callback: (ApiResult<Unit>) -> Unit): Disposable {
        val onError = AcceptTeamVipErrorCallback(callback)
        return api.acceptTeamVip(teamId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback(ApiResult.Success(Unit)) }, { onError(it) })
    }
}
