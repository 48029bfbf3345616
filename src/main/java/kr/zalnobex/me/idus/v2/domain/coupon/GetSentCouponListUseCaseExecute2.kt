package kr.zalnobex.me.idus.v2.domain.coupon

import usecase.onEmptyResponse
import result.ApiResult
import kr.jalveren.iduscommon.v2.api.model.ItemsNumber
import kr.zalnobex.me.idus.v2.api.model.coupon.CouponBoxResponse

internal class GetSentCouponListUseCaseExecute2(
	private val callback: (ApiResult<ItemsNumber<CouponBoxResponse>>) -> Unit
) : (ItemsNumber<CouponBoxResponse>) -> Unit {
	override fun invoke(itemsNumber: ItemsNumber<CouponBoxResponse>) {
		// A null or empty list goes to callback.onEmptyResponse(); only a list with at least one coupon is
		// reported as success.
		if (itemsNumber.items.isNullOrEmpty()) callback.onEmptyResponse()
		else callback(ApiResult.Success(itemsNumber))
	}
}
