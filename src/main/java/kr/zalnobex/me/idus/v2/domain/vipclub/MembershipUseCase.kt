package kr.zalnobex.me.idus.v2.domain.vipclub

import api.MembershipApi
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import kr.jalveren.iduscommon.v2.api.model.Item as CommonItem
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.v2.api.model.vipclub.PolicyResponse
import kr.zalnobex.me.idus.v2.api.model.vipclub.VipResponse
import kr.zalnobex.me.idus.v2.domain.vipclub.MembershipPoliciesContract.MembershipPolicies
import result.ApiResult

/**
 * Loads the VIP club join screen: the membership policies and the user's VIP info, requested together and paired by
 * [GetMembershipPoliciesCombiner]. The request joins [execute]'s disposables; the callback runs on the main thread with
 * Success or, when either request fails, Failure.
 */
class MembershipUseCase(
    private val api: MembershipApi,
) {

    fun execute(disposables: CompositeDisposable, callback: (ApiResult<MembershipPolicies>) -> Unit) {
        val onSuccess = GetMembershipPoliciesSuccessCallback(callback)
        val onError = GetMembershipPoliciesErrorCallback(callback)
        disposables.add(
            Single.zip(
                api.loadMembershipPolicies(),
                api.loadVipInfo(),
                BiFunction<CommonItem<PolicyResponse>, Item<VipResponse>, MembershipPolicies> { policies, vip ->
                    // The VIP info comes in the app's own envelope; an answer without its item throws here, which
                    // reaches the callback as Failure.
                    GetMembershipPoliciesCombiner(policies, CommonItem(requireNotNull(vip.item)))
                }
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onSuccess(it) }, { onError(it) })
        )
    }
}
