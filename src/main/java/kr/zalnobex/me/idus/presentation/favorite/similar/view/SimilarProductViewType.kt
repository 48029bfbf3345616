/*
 * Lists the two kinds of row in the similar-product list.
 */
package kr.zalnobex.me.idus.presentation.favorite.similar.view

enum class SimilarProductViewType {
    HEADER,
    PRODUCT
}
