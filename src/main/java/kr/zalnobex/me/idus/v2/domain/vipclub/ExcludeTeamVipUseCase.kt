package kr.zalnobex.me.idus.v2.domain.vipclub

import api.MembershipApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import result.ApiResult

/** Excludes a member from the user's team VIP; the callback runs on the main thread with Success(Unit) or Failure. */
class ExcludeTeamVipUseCase(private val api: MembershipApi) {

    operator fun invoke(memberId: String, callback: (ApiResult<Unit>) -> Unit): Disposable {
        val onError = ExcludeTeamVipErrorCallback(callback)
        return api.excludeTeamVipMember(memberId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback(ApiResult.Success(Unit)) }, { onError(it) })
    }
}
