/*
 * Declares thirteen constants naming gift shop list row kinds, from anniversary and showroom rows
 * to the chatbot entry.
 */
package kr.zalnobex.me.idus.presentation.gift.shop.view

enum class ZalnoTraListViewType {
    ANNIVERSARY,
    SHOWROOM_GRID,
    SHOWROOM_CAROUSEL,
    LINE_BANNER,
    PURCHASE,
    SENT_GIFT,
    OCCASION_SHORTCUT,
    RECOMMEND_PACKAGING,
    RECOMMEND_DESIGN,
    CUSTOM_ENGRAVING,
    CATEGORY_BEST,
    OCCASION_THEME,
    CHATBOT
}
