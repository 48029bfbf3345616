/*
 * Lists the product detail action kinds: CART, FAVORITE and UNKNOWN.
 */
package kr.zalnobex.me.idus.presentation.product.detail.data

enum class ProductDetailActionType {
    CART,
    FAVORITE,
    UNKNOWN
}
