/*
 * Takes the banner out of an Item<CouponBannerResponse> and reports it as success. If the response
 * holds no banner, it reports an error instead.
 */
package kr.zalnobex.me.idus.v2.domain.coupon

import resultcallback.error
import result.ApiResult
import kr.jalveren.iduscommon.v2.api.model.Item
import kr.zalnobex.me.idus.v2.api.model.coupon.CouponBanner
import kr.zalnobex.me.idus.v2.api.model.coupon.CouponBannerResponse

internal class GetCouponBannerUseCaseExecute2(
	private val callback: (ApiResult<CouponBanner>) -> Unit
) : (Item<CouponBannerResponse>) -> Unit {
	override fun invoke(item: Item<CouponBannerResponse>) {
		val couponBanner = item.item.banner
		// A null banner goes to callback.error() instead of a Success holding null, so a Success
		// from here always carries a banner.
		if (couponBanner != null) callback(ApiResult.Success(couponBanner))
		else callback.error()
	}
}
