package kr.zalnobex.me.idus.v2.domain.vipclub

import api.MembershipApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import result.ApiResult

/** Agrees to the team VIP terms; the callback runs on the main thread with Success(Unit) or Failure. */
class AgreeTeamVipTermsUseCase(private val api: MembershipApi) {

    fun execute(callback: (ApiResult<Unit>) -> Unit): Disposable {
        val onError = AgreeTeamVipTermsErrorCallback(callback)
        return api.agreeTeamVipTerms()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback(ApiResult.Success(Unit)) }, { onError(it) })
    }
}
