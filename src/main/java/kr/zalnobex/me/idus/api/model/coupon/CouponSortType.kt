/*
 * Sort choices a coupon sort option can name; NONE is the fallback.
 */
package kr.zalnobex.me.idus.api.model.coupon

enum class CouponSortType { LATEST, EXPIRED, NONE }
