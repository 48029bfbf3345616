package kr.zalnobex.me.idus.v2.domain.vipclub

import api.MembershipApi
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import kr.jalveren.iduscommon.v2.api.model.Item as CommonItem
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.v2.api.model.vipclub.MembershipBenefitInfoResponse
import kr.zalnobex.me.idus.v2.api.model.vipclub.VipResponse
import kr.zalnobex.me.idus.v2.domain.vipclub.MembershipBenefitInfoContract.MembershipBenefitInfo
import result.ApiResult

/**
 * Loads the membership benefit screen: the benefit info for the termination kind ([execute]'s fromTerminate: "terminate",
 * else "auto_renewal_off") and the user's VIP info, requested together and paired by [GetMembershipBenefitInfoCombiner].
 * The callback runs on the main thread, with Success or, when either request fails, Failure.
 */
class GetMembershipBenefitInfoUseCase(
    private val api: MembershipApi,
) {

    fun execute(
        callback: (ApiResult<MembershipBenefitInfo>) -> Unit,
        fromTerminate: Boolean,
    ): Disposable {
        val onSuccess = GetMembershipBenefitInfoSuccessCallback(callback)
        val onError = GetMembershipBenefitInfoErrorCallback(callback)
        return Single.zip(
            api.loadMembershipBenefitInfo(if (fromTerminate) "terminate" else "auto_renewal_off"),
            api.loadVipInfo(),
            BiFunction<Item<MembershipBenefitInfoResponse>, Item<VipResponse>, MembershipBenefitInfo> { benefit, vip ->
                // The combiner pairs the common (iduscommon) envelopes; the membership API answers in the app's own. An
                // answer without its item throws here, which reaches the callback as Failure.
                GetMembershipBenefitInfoCombiner(CommonItem(requireNotNull(benefit.item)), CommonItem(requireNotNull(vip.item)))
            }
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onSuccess(it) }, { onError(it) })
    }
}
