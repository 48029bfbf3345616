/*
 * A function object taking a Throwable that reports it to resultCallback as Resource.Error. It
 * fits wherever a (Throwable) -> Unit handler is expected.
 */
package kr.zalnobex.me.idus.domain.exhibition

import kr.zalnobex.me.idus.api.model.coupon.CouponExhibitionsDownloadableResponse
import resource.Resource

internal class GetExhibitionDownloadableCouponsExecuteError(
    private val resultCallback: (Resource<CouponExhibitionsDownloadableResponse>) -> Unit
) : (Throwable) -> Unit{
    override fun invoke(p1: Throwable) {
        resultCallback(Resource.Error(p1))
    }
}
