/*
 * Passes a present coupon item on as ApiResult.Success; otherwise the callback is handed to
 * ErrorHandler.notifyEmpty.
 */
package kr.jalveren.iduscommon.v2.domain.affiliate

import errors.ErrorHandler
import result.ApiResult
import kr.jalveren.iduscommon.v2.api.model.coupon.AffiliateCouponInfo
import kr.jalveren.iduscommon.v2.api.model.coupon.AffiliateCouponResponse

internal class GetAffiliateCouponSuccessCallback(private val callback: (ApiResult<AffiliateCouponInfo>) -> Unit):
    Function1<AffiliateCouponResponse?, Unit> {
    override fun invoke(it: AffiliateCouponResponse?) {
        // A null response and a response without an item both land in the empty branch.
        val coupon = it?.item
        if(coupon != null) {
            callback.invoke(ApiResult.Success(coupon))
        } else {
            ErrorHandler.notifyEmpty(callback)
        }
    }
}
