/*
 * Passes the CouponDownloadableResponse to the callback as ApiResult.Success unchanged, because it
 * arrives bare and not inside an Item wrapper.
 */
package kr.zalnobex.me.idus.v2.domain.coupon

import result.ApiResult
import kr.zalnobex.me.idus.v2.api.model.coupon.CouponDownloadableResponse

internal class GetDownloadableCouponListUseCaseExecute2(
	private val callback: (ApiResult<CouponDownloadableResponse>) -> Unit
) : (CouponDownloadableResponse) -> Unit {
	override fun invoke(response: CouponDownloadableResponse) =
		callback(ApiResult.Success(response))
}
