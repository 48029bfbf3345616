/*
 * Checks a CouponMasterResponse for content before reporting it: the response counts as Success
 * only when its items list exists and has entries.
 */
package kr.zalnobex.me.idus.domain.cart

import kotlin.jvm.internal.Lambda

import kr.zalnobex.me.idus.api.model.cart.coupon.CouponMasterResponse
import notifier.EmptyResultNotifier
import result.UseCaseResult

internal class GetCouponMasterUseCaseExecute2(
    val callback: (UseCaseResult<CouponMasterResponse>) -> Unit
) : Lambda<Unit>(1), (CouponMasterResponse) -> Unit {

    override fun invoke(data: CouponMasterResponse) {
        // A null items list and an empty one both go to EmptyResultNotifier, so a response with
        // zero coupons is not a Success.
        data.items?.takeIf { it.isNotEmpty() }?.let {
            callback(UseCaseResult.Success(data))
        } ?: EmptyResultNotifier.notifyEmpty(callback)
    }
}
