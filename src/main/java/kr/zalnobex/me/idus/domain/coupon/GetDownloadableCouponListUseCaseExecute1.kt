/*
 * Error adapter for CouponDownloadableResponse results, wrapping each Throwable in Resource.Error
 * and handing it to the stored callback.
 */
package kr.zalnobex.me.idus.domain.coupon

import kr.zalnobex.me.idus.api.model.coupon.CouponDownloadableResponse
import resource.Resource

internal class GetDownloadableCouponListUseCaseExecute1(
    private val callback: (Resource<CouponDownloadableResponse>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable): Unit = callback.invoke(Resource.Error(error))

}
