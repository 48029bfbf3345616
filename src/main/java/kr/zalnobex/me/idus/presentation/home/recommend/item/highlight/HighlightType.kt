package kr.zalnobex.me.idus.presentation.home.recommend.item.highlight

/**
 * Five highlight kinds, with ordinals 0 (CART) through 4 (FREQUENTLY_PURCHASED_PRODUCT).
 */
enum class HighlightType {
    CART, FAVORITE_PRODUCT, RECENTLY_VIEW_PRODUCT, ORDER, FREQUENTLY_PURCHASED_PRODUCT
}
