package kr.zalnobex.me.idus.presentation.search.result.view.adapter

/**
 * One constant per row kind the search result list can show.
 */
enum class SearchResultViewType {
    PRODUCT,
    AD_ARTIST,
    HIGHLY_FILTER,
    GIFT_SHOP_SHORTCUT,
    TOP_BANNER,
    REVIEW_EXTRACT,
    RECOMMEND_GIFT,
    RISING_ARTIST
}
