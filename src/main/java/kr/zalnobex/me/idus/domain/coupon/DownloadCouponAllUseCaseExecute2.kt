/*
 * Success side of the same request type: the CouponDownloadResponse is wrapped as it is in
 * Resource.Success, with no empty check, so any response counts as success.
 */
package kr.zalnobex.me.idus.domain.coupon

import kr.zalnobex.me.idus.api.model.coupon.CouponDownloadResponse
import resource.Resource

internal class DownloadCouponAllUseCaseExecute2(
    private val callback: (Resource<CouponDownloadResponse>) -> Unit
) : (CouponDownloadResponse) -> Unit {
    override fun invoke(response: CouponDownloadResponse): Unit =
            callback.invoke(Resource.Success(response))

}
