/*
 * Error handler that wraps a Throwable in UseCaseResult.Failure and forwards it to a callback that
 * expects a CouponMasterResponse result.
 */
package kr.zalnobex.me.idus.domain.cart

import kotlin.jvm.internal.Lambda

import kr.zalnobex.me.idus.api.model.cart.coupon.CouponMasterResponse
import result.UseCaseResult

internal class GetCouponMasterUseCaseExecute1(
    val callback: (UseCaseResult<CouponMasterResponse>) -> Unit
) : Lambda<Unit>(1), (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        callback(UseCaseResult.Failure(error))
    }
}
