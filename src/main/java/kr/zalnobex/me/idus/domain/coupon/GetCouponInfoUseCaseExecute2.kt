/*
 * Success adapter that reports the Item envelope's item field as Resource.Success; unlike the
 * banner handler, it makes no empty check.
 */
package kr.zalnobex.me.idus.domain.coupon

import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.coupon.CouponBoxResponse
import resource.Resource

internal class GetCouponInfoUseCaseExecute2(
    private val callback: (Resource<CouponBoxResponse>) -> Unit
) : (Item<CouponBoxResponse>) -> Unit {
    override fun invoke(it: Item<CouponBoxResponse>): Unit =
            callback.invoke(Resource.Success(it.item))

}
