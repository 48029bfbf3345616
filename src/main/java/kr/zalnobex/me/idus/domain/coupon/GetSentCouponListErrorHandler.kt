/*
 * Reports a failed sent-coupon-list request to its callback as Resource.Error, using the same
 * callback type as GetSentCouponListSuccessHandler.
 */
package kr.zalnobex.me.idus.domain.coupon

import kr.zalnobex.me.idus.api.model.base.ItemsNumber
import kr.zalnobex.me.idus.v2.api.model.coupon.CouponBoxResponse
import resource.Resource

internal class GetSentCouponListErrorHandler(
  private val callback: (Resource<ItemsNumber<CouponBoxResponse>>) -> Unit
) : (Throwable) -> Unit {

  override fun invoke(e: Throwable) {
    callback(Resource.Error(e))
  }
}
