/*
 * Success adapter that takes the banner out of the Item envelope's item field and reports it as
 * Resource.Success.
 */
package kr.zalnobex.me.idus.domain.coupon

import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.v2.api.model.coupon.CouponBanner
import kr.zalnobex.me.idus.v2.api.model.coupon.CouponBannerResponse
import resource.Resource
import util.EmptyResultHelper

internal class GetCouponBannerUseCaseExecute2(
    private val callback: (Resource<CouponBanner>) -> Unit
) : (Item<CouponBannerResponse>) -> Unit {

    override fun invoke(item: Item<CouponBannerResponse>) {
        val data = item.item?.banner
        // A null item and a null banner both take the Elvis branch and report an empty result
        // instead.
        data?.let { callback.invoke(Resource.Success(it)) } ?: EmptyResultHelper.notifyEmpty(callback)
    }

}
