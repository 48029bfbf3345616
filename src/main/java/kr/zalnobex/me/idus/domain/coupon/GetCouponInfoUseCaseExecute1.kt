/*
 * Error adapter for CouponBoxResponse results, wrapping each Throwable in Resource.Error before
 * passing it to the callback.
 */
package kr.zalnobex.me.idus.domain.coupon

import kr.zalnobex.me.idus.v2.api.model.coupon.CouponBoxResponse
import resource.Resource

internal class GetCouponInfoUseCaseExecute1(
    private val callback: (Resource<CouponBoxResponse>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable): Unit = callback.invoke(Resource.Error(error))

}
