package app.coupon.banner

/**
 * The coupon-issue banner above a time-deal order's coupon card (OrderQualaVikDetailItemViewModel.couponIssueBannerData;
 * absent when the order carries none): its message.
 */
data class CouponIssueBannerViewModel(val message: CharSequence)
