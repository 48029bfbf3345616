/*
 * Names the kinds of rows a favorite product list can display.
 */
package kr.zalnobex.me.idus.v2.presentation.favorite.content.product.view

enum class FavoriteProductViewType {
    PRODUCT, PRODUCT_COUNT, RECOMMEND_HEADER, EMPTY, EMPTY_FILTER, AD_RECOMMEND
}
