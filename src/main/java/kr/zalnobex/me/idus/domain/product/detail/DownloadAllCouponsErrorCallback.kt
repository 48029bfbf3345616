/*
 * Adapts a throwable callback so a failed all-coupon download reaches the caller wrapped as
 * Resource.Error.
 */
package kr.zalnobex.me.idus.domain.product.detail

import kr.zalnobex.me.idus.api.model.coupon.CouponDownloadResponse
import resource.Resource

internal class DownloadAllCouponsErrorCallback(
    private val callback: (Resource<CouponDownloadResponse>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        callback(Resource.Error(throwable))
    }
}
