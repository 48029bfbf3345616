/*
 * Wraps any Throwable it receives in ApiResult.Failure and passes it to the callback, which
 * expects an Items<DaltaRa> result.
 */
package kr.zalnobex.me.idus.v2.domain.coupon

import result.ApiResult
import kr.jalveren.iduscommon.v2.api.model.Items
import kr.zalnobex.me.idus.v2.api.model.coupon.DaltaRa

internal class GetDaltaRaListUseCaseExecute1(
	private val callback: (ApiResult<Items<DaltaRa>>) -> Unit
) : (Throwable) -> Unit {
	override fun invoke(throwable: Throwable) = callback(ApiResult.Failure(throwable))
}
