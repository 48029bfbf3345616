/*
 * Two row kinds for a favorite product list: product rows and a see-more row.
 */
package kr.zalnobex.me.idus.v2.presentation.cart.main.item.favorite.item

enum class FavoriteProductListViewType {
    PRODUCT,
    SEE_MORE
}
