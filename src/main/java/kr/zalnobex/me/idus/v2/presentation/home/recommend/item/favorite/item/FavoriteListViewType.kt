/*
 * Two entry kinds for this list: a product or a see-more.
 */
package kr.zalnobex.me.idus.v2.presentation.home.recommend.item.favorite.item

internal enum class FavoriteListViewType {
    PRODUCT, SEE_MORE
}
