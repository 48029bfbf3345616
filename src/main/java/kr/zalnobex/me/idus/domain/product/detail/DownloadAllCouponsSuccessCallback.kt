/*
 * Wraps each CouponDownloadResponse it receives in Resource.Success and forwards it to the held
 * callback, pairing with the error adapter.
 */
package kr.zalnobex.me.idus.domain.product.detail

import kr.zalnobex.me.idus.api.model.coupon.CouponDownloadResponse
import resource.Resource

internal class DownloadAllCouponsSuccessCallback(
    private val callback: (Resource<CouponDownloadResponse>) -> Unit
) : (CouponDownloadResponse) -> Unit {
    override fun invoke(response: CouponDownloadResponse) {
        callback(Resource.Success(response))
    }
}
