/*
 * Turns a single coupon download response into an ApiResult based on the state string the server
 * returns.
 */
package kr.zalnobex.me.idus.v2.domain.product.detail

import result.ApiResult
import kr.zalnobex.me.idus.api.model.coupon.CouponDownloadResponse

class DownloadCouponSuccessCallback(private val callback: (ApiResult<kr.zalnobex.me.idus.api.model.coupon.CouponDownloadResponse>) -> Unit) : (CouponDownloadResponse) -> Unit {

    override fun invoke(result: CouponDownloadResponse) {
        // Only the exact string "success" counts as success; any other state becomes a Failure
        // holding a bare Throwable with no message.
        if (result.state == "success") {
            callback(ApiResult.Success(result))
        } else {
            callback(ApiResult.Failure(Throwable()))
        }
    }
}
