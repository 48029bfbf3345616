/*
 * Separates product cells from the see-more cell in a new-product recommendation list.
 */
package kr.zalnobex.me.idus.v2.presentation.category.shop.item.newproduct.item

enum class NewProductRecommendListViewType {
    PRODUCT,
    SEE_MORE
}
