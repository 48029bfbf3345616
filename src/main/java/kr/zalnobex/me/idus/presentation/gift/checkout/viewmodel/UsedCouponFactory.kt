/*
 * Converts a coupon id and coupon user id string pair into a UsedCoupon by passing each string
 * through toIntOrZero.
 */
package kr.zalnobex.me.idus.presentation.gift.checkout.viewmodel

import ext.toIntOrZero
import kotlin.Function2
import kr.zalnobex.me.idus.api.model.gift.checkout.UsedCoupon

internal object UsedCouponFactory : Function2<String, String, UsedCoupon> {

    override fun invoke(couponId: String, couponUserId: String): UsedCoupon {
        return UsedCoupon(
            couponId.toIntOrZero(),
            couponUserId.toIntOrZero(),
        )
    }

}
