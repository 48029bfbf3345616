/*
 * Names the kinds of row a cart list can hold, such as banners, artists, products, options, totals
 * and policy rows.
 */
package kr.zalnobex.me.idus.presentation.cart.main.view

enum class CartListViewType {
    BANNER, ARTIST, PRODUCT, OPTION, ORDER_INFO,
    NOT_PURCHASABLE, TOTAL, RELATED_PRODUCT, FAVORITE_PRODUCT, POLICY,
    ALTERNATIVE_PRODUCT,
    REQUEST,
    VIP_BANNER
}
