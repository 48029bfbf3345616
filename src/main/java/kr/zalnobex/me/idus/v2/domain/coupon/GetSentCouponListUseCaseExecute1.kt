/*
 * Wraps any Throwable it receives in ApiResult.Failure and passes it to the callback, which
 * expects an ItemsNumber<CouponBoxResponse> result.
 */
package kr.zalnobex.me.idus.v2.domain.coupon

import result.ApiResult
import kr.jalveren.iduscommon.v2.api.model.ItemsNumber
import kr.zalnobex.me.idus.v2.api.model.coupon.CouponBoxResponse

internal class GetSentCouponListUseCaseExecute1(
	private val callback: (ApiResult<ItemsNumber<CouponBoxResponse>>) -> Unit
) : (Throwable) -> Unit {
	override fun invoke(throwable: Throwable) = callback(ApiResult.Failure(throwable))
}
