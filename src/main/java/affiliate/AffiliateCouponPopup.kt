package affiliate

import app.event3.EntityEventListener

/** The popup of an affiliate coupon: its amount, description and name; [listener] gets its clicks. */
data class AffiliateCouponPopup(
    val amount: Int,
    val description: CharSequence,
    val couponName: String,
    val listener: EntityEventListener
)
