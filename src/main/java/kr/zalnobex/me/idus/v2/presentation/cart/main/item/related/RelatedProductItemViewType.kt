/*
 * Two kinds of entry in the related product list: a product, or show-more.
 */
package kr.zalnobex.me.idus.v2.presentation.cart.main.item.related

enum class RelatedProductItemViewType {
    PRODUCT,
    SHOW_MORE
}
