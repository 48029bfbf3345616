/*
 * Wraps the downloadable-coupons response for an exhibition in ApiResult.Success and passes it to
 * the callback unchanged, so callers handle one result type.
 */
package kr.zalnobex.me.idus.v2.domain

import kr.zalnobex.me.idus.api.model.coupon.CouponExhibitionsDownloadableResponse
import result.ApiResult

internal class GetExhibitionDownloadableCouponsSuccessHandler(
    private val callback: (ApiResult<CouponExhibitionsDownloadableResponse>) -> Unit
) : (CouponExhibitionsDownloadableResponse) -> Unit {
    override fun invoke(response: CouponExhibitionsDownloadableResponse) {
        callback.invoke(ApiResult.Success(response))
    }
}
