/*
 * Wraps a single-coupon download response in ApiResult.Success and passes it to the callback
 * without inspecting or changing any of its fields.
 */
package kr.zalnobex.me.idus.v2.domain

import kr.zalnobex.me.idus.api.model.coupon.CouponDownloadResponse
import result.ApiResult

internal class DownloadCouponUseCaseSuccessHandler(
    private val callback: (ApiResult<CouponDownloadResponse>) -> Unit
) : (CouponDownloadResponse) -> Unit {
    override fun invoke(response: CouponDownloadResponse) {
        callback.invoke(ApiResult.Success(response))
    }
}
