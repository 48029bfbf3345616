package kr.zalnobex.me.idus.presentation.home.recommend.item.favorite.item

/**
 * Favorite list cells are either a product or a see-more entry.
 */
enum class FavoriteListViewType {
    PRODUCT, SEE_MORE
}
