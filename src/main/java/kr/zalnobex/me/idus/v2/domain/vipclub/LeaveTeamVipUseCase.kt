package kr.zalnobex.me.idus.v2.domain.vipclub

import api.MembershipApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import result.ApiResult

/** Leaves the user's team VIP; the callback runs on the main thread with Success(Unit) or Failure. */
class LeaveTeamVipUseCase(private val api: MembershipApi) {

    operator fun invoke(callback: (ApiResult<Unit>) -> Unit): Disposable {
        val onError = LeaveTeamVipErrorCallback(callback)
        return api.leaveTeamVip()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback(ApiResult.Success(Unit)) }, { onError(it) })
    }
}
