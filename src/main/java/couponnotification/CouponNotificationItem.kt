package couponnotification

import daltara.DaltaRaItem

/**
 * Coupon list entry showing the coupon notification.
 */
interface CouponNotificationItem : DaltaRaItem
