/*
 * Maps a nullable coupon response onto the callback, passing its item as Resource.Success when
 * present.
 */
package kr.zalnobex.me.idus.domain.affiliate

import kotlin.jvm.internal.Lambda
import kr.zalnobex.me.idus.api.model.coupon.AffiliateCouponInfo
import kr.zalnobex.me.idus.api.model.coupon.AffiliateCouponResponse
import reporting.ErrorReporter
import resource.Resource

internal class GetAffiliateCouponUseCaseExecute2(
    val callback: (Resource<AffiliateCouponInfo>) -> Unit
) : Lambda<Unit>(1), (AffiliateCouponResponse?) -> Unit {
    override fun invoke(p1: AffiliateCouponResponse?) {
        val couponInfo = p1?.item
        // A null response and a response whose item is null both take the else branch, because the
        // safe call yields null either way.
        if (couponInfo != null) {
            callback(Resource.Success(couponInfo))
        } else {
            // The callback itself is passed to ErrorReporter.report here, so any outcome the
            // caller sees on this path is whatever that call does with it.
            ErrorReporter.report(callback)
        }
    }
}
