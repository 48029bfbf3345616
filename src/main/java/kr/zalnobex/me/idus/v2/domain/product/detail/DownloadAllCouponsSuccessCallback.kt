/*
 * Reports every download-all-coupons response as ApiResult.Success without inspecting its contents
 * or state.
 */
package kr.zalnobex.me.idus.v2.domain.product.detail

import result.ApiResult
import kr.zalnobex.me.idus.v2.api.model.coupon.CouponDownloadResponse

class DownloadAllCouponsSuccessCallback(private val callback: (ApiResult<kr.zalnobex.me.idus.v2.api.model.coupon.CouponDownloadResponse>) -> Unit) : (CouponDownloadResponse) -> Unit {

    override fun invoke(result: CouponDownloadResponse) {
        callback(ApiResult.Success(result))
    }
}
