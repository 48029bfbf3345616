/*
 * Lists the two item view types: a product entry and a see-more entry.
 */
package kr.zalnobex.me.idus.presentation.cart.main.item.artist.alternative

enum class PritaNixItemViewType {

    PRODUCT,
    SEE_MORE
}
