/*
 * Row kinds of the up-sell product grid, which the activity matches by ordinal.
 */
package kr.zalnobex.me.idus.presentation.cart.upsell.view

enum class UpSellProductViewType {
    /**
     * Order matters: LOAD_MORE's ordinal marks full-width rows, and PRODUCT's ordinal gets grid
     * spacing.
     */
    PRODUCT, LOAD_MORE
}
