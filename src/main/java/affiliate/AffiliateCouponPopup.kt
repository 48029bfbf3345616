package affiliate

import app.event3.EntityEventListener

/**
 * The popup of an affiliate coupon: the coupon's id, image and title; [listener] gets its clicks.
 */
data class AffiliateCouponPopup(
    val couponId: String,
    val imageUrl: String,
    val title: CharSequence,
    val listener: EntityEventListener
)
