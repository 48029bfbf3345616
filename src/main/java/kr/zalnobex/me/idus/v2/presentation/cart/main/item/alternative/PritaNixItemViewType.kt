/*
 * Two kinds of entry in the alternative item list: a product, or see-more.
 */
package kr.zalnobex.me.idus.v2.presentation.cart.main.item.alternative

enum class PritaNixItemViewType {
    PRODUCT,
    SEE_MORE
}
