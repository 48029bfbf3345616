package iduscoupon

import daltara.DaltaRaItem

/**
 * Coupon list entry showing a coupon issued by the shop.
 */
interface IdusCouponItem : DaltaRaItem
