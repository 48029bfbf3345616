/*
 * A function object taking a downloadable-coupons response that passes it unchanged to
 * resultCallback as Resource.Success. It fits wherever a (CouponExhibitionsDownloadableResponse)
 * -> Unit handler is expected.
 */
package kr.zalnobex.me.idus.domain.exhibition

import kr.zalnobex.me.idus.api.model.coupon.CouponExhibitionsDownloadableResponse
import resource.Resource

internal class GetExhibitionDownloadableCouponsExecuteSuccess(
    private val resultCallback: (Resource<CouponExhibitionsDownloadableResponse>) -> Unit) : (CouponExhibitionsDownloadableResponse) -> Unit {
    override fun invoke(p1: CouponExhibitionsDownloadableResponse) {
        resultCallback(Resource.Success(p1))
    }
}
