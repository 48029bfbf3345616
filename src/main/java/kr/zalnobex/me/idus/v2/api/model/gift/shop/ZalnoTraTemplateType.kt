/*
 * Declares nine gift-shop template kinds plus a trailing UNKNOWN constant, with no fields or
 * methods.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.shop

enum class ZalnoTraTemplateType {
    BANNER,
    SHORTCUT_THEME,
    SHORTCUT_TARGET,
    SHOWROOM_CAROUSEL,
    SHOWROOM_GRID,
    SENT_GIFT_BOX,
    BANNER_TUTORIAL,
    RECENT_PURCHASES_LIST,
    SHOWROOM,
    UNKNOWN,
}
