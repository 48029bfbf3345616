/*
 * The five highlight kinds: cart, favorites, recently viewed products, orders, frequently
 * purchased products.
 */
package kr.zalnobex.me.idus.v2.presentation.home.recommend.item.highlight

internal enum class HighlightType {
    CART,
    FAVORITE_PRODUCT,
    RECENTLY_VIEW_PRODUCT,
    ORDER,
    FREQUENTLY_PURCHASED_PRODUCT
}
