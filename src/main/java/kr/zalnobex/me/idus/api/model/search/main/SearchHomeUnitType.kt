/*
 * Nine unit kinds; Enum.valueOf accepts only these exact uppercase names.
 */
package kr.zalnobex.me.idus.api.model.search.main

enum class SearchHomeUnitType {
    RECENT_KEYWORD,
    RECOMMEND_KEYWORD,
    RECOMMEND_ARTIST,
    TREND_KEYWORD,
    POPULAR_SHOWROOM,
    RECOMMEND_CATEGORY,
    GIFT_OCCASION,
    RECENT_PRODUCT,
    CATEGORY_SHOP
}
