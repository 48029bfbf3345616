/*
 * Turns an error from the exhibition downloadable-coupons request into an ApiResult.Failure that
 * carries the original throwable, and passes it to the callback.
 */
package kr.zalnobex.me.idus.v2.domain

import kr.zalnobex.me.idus.api.model.coupon.CouponExhibitionsDownloadableResponse
import result.ApiResult

internal class GetExhibitionDownloadableCouponsErrorHandler(
    private val callback: (ApiResult<CouponExhibitionsDownloadableResponse>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        callback.invoke(ApiResult.Failure(e))
    }
}
