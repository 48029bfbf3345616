/*
 * Wraps any Throwable it receives in ApiResult.Failure and passes it to the callback, which
 * expects a Unit result.
 */
package kr.zalnobex.me.idus.v2.domain.coupon

import result.ApiResult

internal class CancelSentCouponUseCaseExecute1(
	private val callback: (ApiResult<Unit>) -> Unit
) : (Throwable) -> Unit {
	override fun invoke(throwable: Throwable) = callback(ApiResult.Failure(throwable))
}
