/*
 * Two row kinds, HEADER then PRODUCT, whose declaration order fixes their ordinals.
 */
package kr.zalnobex.me.idus.presentation.category.product.item.list

enum class CategoryProductListViewType {
    HEADER, PRODUCT
}
