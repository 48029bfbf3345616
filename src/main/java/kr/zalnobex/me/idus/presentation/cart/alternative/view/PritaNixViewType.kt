/*
 * Row kinds of the alternative-product list; grid spacing is keyed by PRODUCT's ordinal.
 */
package kr.zalnobex.me.idus.presentation.cart.alternative.view

enum class PritaNixViewType {
    PRODUCT,
    LOAD_MORE,
}
