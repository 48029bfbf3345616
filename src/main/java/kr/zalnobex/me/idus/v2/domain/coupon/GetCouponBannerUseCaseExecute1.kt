/*
 * Wraps any Throwable it receives in ApiResult.Failure and passes it to the callback, which
 * expects a CouponBanner result.
 */
package kr.zalnobex.me.idus.v2.domain.coupon

import result.ApiResult
import kr.zalnobex.me.idus.v2.api.model.coupon.CouponBanner

internal class GetCouponBannerUseCaseExecute1(
	private val callback: (ApiResult<CouponBanner>) -> Unit
) : (Throwable) -> Unit {
	override fun invoke(throwable: Throwable) = callback(ApiResult.Failure(throwable))
}
