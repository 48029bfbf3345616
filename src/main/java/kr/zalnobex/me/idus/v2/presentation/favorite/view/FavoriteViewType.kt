/*
 * Two kinds of favorite list rows: a product or the empty state.
 */
package kr.zalnobex.me.idus.v2.presentation.favorite.view

enum class FavoriteViewType {

    PRODUCT,
    EMPTY;
}
