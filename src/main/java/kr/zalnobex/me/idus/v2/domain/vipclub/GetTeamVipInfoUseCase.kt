package kr.zalnobex.me.idus.v2.domain.vipclub

import api.MembershipApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.v2.api.model.vipclub.TeamVipInfoResponse
import result.ApiResult

/** Loads the user's team VIP club; the callback runs on the main thread with Success or Failure. */
class GetTeamVipInfoUseCase(private val api: MembershipApi) {

    operator fun invoke(callback: (ApiResult<TeamVipInfoResponse>) -> Unit): Disposable {
        val onSuccess = GetTeamVipInfoSuccessCallback(callback)
        val onError = GetTeamVipInfoErrorCallback(callback)
        return api.getTeamVipInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onSuccess(it) }, { onError(it) })
    }
}
