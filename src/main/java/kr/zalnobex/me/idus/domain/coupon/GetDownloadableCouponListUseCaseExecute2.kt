/*
 * Success adapter that wraps the CouponDownloadableResponse unchanged in Resource.Success; no
 * field is inspected, so empty responses still count as success.
 */
package kr.zalnobex.me.idus.domain.coupon

import kr.zalnobex.me.idus.api.model.coupon.CouponDownloadableResponse
import resource.Resource

internal class GetDownloadableCouponListUseCaseExecute2(
    private val callback: (Resource<CouponDownloadableResponse>) -> Unit
) : (CouponDownloadableResponse) -> Unit {
    override fun invoke(it: CouponDownloadableResponse): Unit =
            callback.invoke(Resource.Success(it))

}
