/*
 * View types for the up-sell grid; PRODUCT's ordinal selects spaced cells.
 */
package kr.zalnobex.me.idus.v2.presentation.cart.upsell.view

enum class UpSellProductViewType {
    PRODUCT,
    LOAD_MORE
}
