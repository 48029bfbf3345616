package kr.zalnobex.me.idus.v2.domain.vipclub

import api.MembershipApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.v2.api.model.vipclub.TeamVipLandingInfoResponse
import result.ApiResult

/** Loads the team VIP landing page of a team; the callback runs on the main thread with Success or Failure. */
class GetTeamVipLandingInfoUseCase(private val api: MembershipApi) {

    fun execute(teamId: String?, callback: (ApiResult<TeamVipLandingInfoResponse>) -> Unit): Disposable {
        val onSuccess = GetTeamVipLandingInfoSuccessCallback(callback)
        val onError = GetTeamVipLandingInfoErrorCallback(callback)
        return api.getTeamVipLandingInfo(teamId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onSuccess(it) }, { onError(it) })
    }
}
