package clickevents

/**
 * Bus event posted when the artist follow coupon is confirmed or the coupon list fails to load;
 * [type] tells the listeners which coupon entry the event belongs to.
 */
data class FollowCouponClickEvent(val type: Int)
