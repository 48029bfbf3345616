/*
 * Three constants, CART, FAVORITE and UNKNOWN, with ordinals 0 through 2.
 */
package kr.zalnobex.me.idus.v2.presentation.product.detail.enums

enum class ProductDetailActionType {
    CART,
    FAVORITE,
    UNKNOWN
}
