/*
 * Wraps a received my-coupon-list response in Resource.Success, unchanged, and hands it to the
 * callback given at construction.
 */
package kr.zalnobex.me.idus.domain.coupon

import kr.zalnobex.me.idus.api.model.coupon.MyCouponListResponse
import resource.Resource

internal class GetMyCouponListSuccessHandler(
  private val callback: (Resource<MyCouponListResponse>) -> Unit
) : (MyCouponListResponse) -> Unit {

  override fun invoke(response: MyCouponListResponse) {
    callback(Resource.Success(response))
  }
}
