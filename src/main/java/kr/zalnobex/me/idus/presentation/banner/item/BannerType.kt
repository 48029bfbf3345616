/*
 * Enumerates banner kinds; only SHOWROOM and SHOWROOM_COUPON are defined.
 */
package kr.zalnobex.me.idus.presentation.banner.item

enum class BannerType {
    SHOWROOM, SHOWROOM_COUPON
}
