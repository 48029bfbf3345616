package busevent

/** Bus event about the user's coupons; [isChanged] is true when downloaded coupons changed. */
data class CouponStatusChangedEvent(val isChanged: Boolean)
