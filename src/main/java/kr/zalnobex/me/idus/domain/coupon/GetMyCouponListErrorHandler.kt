/*
 * Wraps a failure from the my-coupon-list request in Resource.Error and hands it to the callback
 * given at construction.
 */
package kr.zalnobex.me.idus.domain.coupon

import kr.zalnobex.me.idus.api.model.coupon.MyCouponListResponse
import resource.Resource

internal class GetMyCouponListErrorHandler(
  private val callback: (Resource<MyCouponListResponse>) -> Unit
) : (Throwable) -> Unit {
  override fun invoke(e: Throwable) {
    callback(Resource.Error(e))
  }
}
