/*
 * Delivers a sent-coupon box to its callback, taking a different path depending on whether the box
 * holds any items.
 */
package kr.zalnobex.me.idus.domain.coupon

import util.EmptyResultHelper
import kr.zalnobex.me.idus.api.model.base.ItemsNumber
import kr.zalnobex.me.idus.v2.api.model.coupon.CouponBoxResponse
import resource.Resource

internal class GetSentCouponListSuccessHandler(
  private val callback: (Resource<ItemsNumber<CouponBoxResponse>>) -> Unit
) : (ItemsNumber<CouponBoxResponse>) -> Unit {

  override fun invoke(couponBox: ItemsNumber<CouponBoxResponse>) {
    val callback = callback
    // isNullOrEmpty treats a null items list the same as an empty one, so only a box with at least
    // one coupon becomes Resource.Success.
    if (!couponBox.items.isNullOrEmpty()) {
      callback(Resource.Success(couponBox))
    } else {
      // No coupons: report an empty result through the callback
      EmptyResultHelper.notifyEmpty(callback)
    }
  }
}
