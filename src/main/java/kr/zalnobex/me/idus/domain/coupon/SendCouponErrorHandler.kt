/*
 * Passes a failed coupon-send request to its callback as Resource.Error with the original
 * throwable.
 */
package kr.zalnobex.me.idus.domain.coupon

import kr.zalnobex.me.idus.v2.api.model.coupon.SentCoupon
import resource.Resource

internal class SendCouponErrorHandler(
  private val callback: (Resource<SentCoupon>) -> Unit
) : (Throwable) -> Unit {

  override fun invoke(e: Throwable) {
    callback(Resource.Error(e))
  }
}
