/*
 * Wraps any error from the single coupon download request in ApiResult.Failure for the callback.
 */
package kr.zalnobex.me.idus.v2.domain.product.detail

import result.ApiResult
import kr.zalnobex.me.idus.api.model.coupon.CouponDownloadResponse

class DownloadCouponErrorCallback(private val callback: (ApiResult<CouponDownloadResponse>) -> Unit) : (Throwable) -> Unit {

    override fun invoke(t: Throwable) {
        callback(ApiResult.Failure(t))
    }
}
