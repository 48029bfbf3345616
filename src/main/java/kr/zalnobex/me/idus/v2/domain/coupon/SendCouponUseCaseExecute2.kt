/*
 * Takes the SentCoupon out of its Item wrapper and passes it to the callback as ApiResult.Success,
 * without checking its contents.
 */
package kr.zalnobex.me.idus.v2.domain.coupon

import result.ApiResult
import kr.jalveren.iduscommon.v2.api.model.Item
import kr.zalnobex.me.idus.v2.api.model.coupon.SentCoupon

internal class SendCouponUseCaseExecute2(
	private val callback: (ApiResult<SentCoupon>) -> Unit
) : (Item<SentCoupon>) -> Unit {
	override fun invoke(item: Item<SentCoupon>) {
		callback(ApiResult.Success(item.item))
	}
}
