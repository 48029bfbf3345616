/*
 * Error side of a CouponDownloadResponse request: each Throwable is wrapped in Resource.Error and
 * passed to the callback unchanged.
 */
package kr.zalnobex.me.idus.domain.coupon

import kr.zalnobex.me.idus.api.model.coupon.CouponDownloadResponse
import resource.Resource

internal class DownloadCouponAllUseCaseExecute1(
    private val callback: (Resource<CouponDownloadResponse>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable): Unit = callback.invoke(Resource.Error(error))

}
