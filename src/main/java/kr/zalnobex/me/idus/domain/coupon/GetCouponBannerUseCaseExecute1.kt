/*
 * Error adapter for CouponBanner results: every Throwable becomes Resource.Error and goes straight
 * to the callback.
 */
package kr.zalnobex.me.idus.domain.coupon

import kr.zalnobex.me.idus.v2.api.model.coupon.CouponBanner
import resource.Resource

internal class GetCouponBannerUseCaseExecute1(
    private val callback: (Resource<CouponBanner>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable): Unit = callback.invoke(Resource.Error(error))

}
