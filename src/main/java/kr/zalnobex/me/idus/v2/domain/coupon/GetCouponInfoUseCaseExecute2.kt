/*
 * Takes the CouponBoxResponse out of its Item wrapper and passes it to the callback as
 * ApiResult.Success, without checking its contents.
 */
package kr.zalnobex.me.idus.v2.domain.coupon

import result.ApiResult
import kr.jalveren.iduscommon.v2.api.model.Item
import kr.zalnobex.me.idus.v2.api.model.coupon.CouponBoxResponse

internal class GetCouponInfoUseCaseExecute2(
	private val callback: (ApiResult<CouponBoxResponse>) -> Unit
) : (Item<CouponBoxResponse>) -> Unit {
	override fun invoke(item: Item<CouponBoxResponse>) {
		callback(ApiResult.Success(item.item))
	}
}
