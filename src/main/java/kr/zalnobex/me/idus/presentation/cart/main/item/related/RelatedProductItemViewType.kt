/*
 * Lists the two item view types: a product entry and a show-more entry.
 */
package kr.zalnobex.me.idus.presentation.cart.main.item.related

enum class RelatedProductItemViewType {

    PRODUCT,
    SHOW_MORE
}
