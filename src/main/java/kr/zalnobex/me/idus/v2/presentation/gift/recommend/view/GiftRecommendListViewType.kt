/*
 * Kinds of rows in the product grid; PRODUCT rows skip item decoration.
 */
package kr.zalnobex.me.idus.v2.presentation.gift.recommend.view

enum class GiftRecommendListViewType {
    PRODUCT_COUNT,
    PRODUCT,
    LOAD_MORE
}
