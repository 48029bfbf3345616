/*
 * Forwards a failure to the coupon callback as Resource.Error, so the caller gets failures through
 * the same channel as successful coupon results.
 */
package kr.zalnobex.me.idus.domain.affiliate

import kotlin.jvm.internal.Lambda
import kr.zalnobex.me.idus.api.model.coupon.AffiliateCouponInfo
import resource.Resource

internal class GetAffiliateCouponUseCaseExecute1(
    val callback: (Resource<AffiliateCouponInfo>) -> Unit
) : Lambda<Unit>(1), (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        callback(Resource.Error(p1))
    }
}
