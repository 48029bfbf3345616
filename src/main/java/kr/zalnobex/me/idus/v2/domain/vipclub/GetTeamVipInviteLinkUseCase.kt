package kr.zalnobex.me.idus.v2.domain.vipclub

import api.MembershipApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.v2.api.model.vipclub.TeamVipInviteLinkResponse
import result.ApiResult

/** Loads the user's team VIP invite link; the callback runs on the main thread with Success or Failure. */
class GetTeamVipInviteLinkUseCase(private val api: MembershipApi) {

    fun execute(callback: (ApiResult<TeamVipInviteLinkResponse>) -> Unit): Disposable {
        val onSuccess = GetTeamVipInviteLinkSuccessCallback(callback)
        val onError = GetTeamVipInviteLinkErrorCallback(callback)
        return api.getTeamVipInviteLink()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onSuccess(it) }, { onError(it) })
    }

    /** The call form the team VIP view model uses (`getTeamVipInviteLinkUseCase { result -> }`). */
    operator fun invoke(callback: (ApiResult<TeamVipInviteLinkResponse>) -> Unit): Disposable = execute(callback)
}
