/*
 * Single-value enum of common banner view types, holding only BANNER_ITEM.
 */
package kr.zalnobex.me.idus.presentation.banner.view

enum class CommonBannerType {
    BANNER_ITEM
}
