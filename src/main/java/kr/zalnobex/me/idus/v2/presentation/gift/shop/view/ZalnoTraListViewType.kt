/*
 * Gift shop row kinds; declaration order gives the adapter's view type ints.
 */
package kr.zalnobex.me.idus.v2.presentation.gift.shop.view

enum class ZalnoTraListViewType {
    BANNER, SURVEY_SHORTCUT,
    SHOWROOM_GRID, SHOWROOM_CAROUSEL, LINE_BANNER,
    PURCHASE, SENT_GIFT
}
