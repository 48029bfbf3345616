package couponinfo

import daltara.DaltaRaItem

/**
 * Coupon list entry showing the coupon information.
 */
interface CouponInfoItem : DaltaRaItem
