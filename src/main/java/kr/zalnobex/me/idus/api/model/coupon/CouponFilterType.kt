package kr.zalnobex.me.idus.api.model.coupon

/**
 * The owner filter of the coupon box. The names are the server's "value" strings and are sent back
 * as owner_type; ALL is sent as no filter.
 */
enum class CouponFilterType {
    ALL,
    IDUS,
    ARTIST
}
