/*
 * Turns an error from a single-coupon download into an ApiResult.Failure that keeps the original
 * throwable, and hands it to the callback.
 */
package kr.zalnobex.me.idus.v2.domain

import kr.zalnobex.me.idus.api.model.coupon.CouponDownloadResponse
import result.ApiResult

internal class DownloadCouponUseCaseErrorHandler(
    private val callback: (ApiResult<CouponDownloadResponse>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        callback.invoke(ApiResult.Failure(e))
    }
}
