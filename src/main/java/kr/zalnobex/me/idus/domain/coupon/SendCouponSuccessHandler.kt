/*
 * Unwraps the sent coupon from its Item envelope and hands only the value to the callback as
 * Resource.Success.
 */
package kr.zalnobex.me.idus.domain.coupon

import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.v2.api.model.coupon.SentCoupon
import resource.Resource

internal class SendCouponSuccessHandler(
  private val callback: (Resource<SentCoupon>) -> Unit
) : (Item<SentCoupon>) -> Unit {

  override fun invoke(item: Item<SentCoupon>) {
    callback(Resource.Success(item.value))
  }
}
