/*
 * Kinds of cart row; the adapter picks view types by their ordinal position.
 */
package kr.zalnobex.me.idus.v2.presentation.cart.main.view

enum class CartListViewType {
    ARTIST,
    VIP_BANNER,
    PRODUCT,
    ALTERNATIVE_PRODUCT,
    OPTION,
    REQUEST,
    ORDER_INFO,
    TOTAL,
    RELATED_PRODUCT,
    FAVORITE_PRODUCT,
    POLICY
}
