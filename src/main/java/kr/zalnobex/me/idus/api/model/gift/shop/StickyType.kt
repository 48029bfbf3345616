/*
 * Declares three constants, OCCASION, ANNIVERSARY and UNKNOWN, in that ordinal order.
 */
package kr.zalnobex.me.idus.api.model.gift.shop

enum class StickyType {
    OCCASION,
    ANNIVERSARY,
    UNKNOWN
}
