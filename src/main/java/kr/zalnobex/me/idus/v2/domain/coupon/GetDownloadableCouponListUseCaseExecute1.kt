/*
 * Wraps any Throwable it receives in ApiResult.Failure and passes it to the callback, which
 * expects a CouponDownloadableResponse result.
 */
package kr.zalnobex.me.idus.v2.domain.coupon

import result.ApiResult
import kr.zalnobex.me.idus.v2.api.model.coupon.CouponDownloadableResponse

internal class GetDownloadableCouponListUseCaseExecute1(
	private val callback: (ApiResult<CouponDownloadableResponse>) -> Unit
) : (Throwable) -> Unit {
	override fun invoke(throwable: Throwable) = callback(ApiResult.Failure(throwable))
}
