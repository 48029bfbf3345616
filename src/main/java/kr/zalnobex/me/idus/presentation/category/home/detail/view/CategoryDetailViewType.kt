/*
 * Five row kinds for a category detail list; declaration order fixes each ordinal.
 */
package kr.zalnobex.me.idus.presentation.category.home.detail.view

enum class CategoryDetailViewType {
    CATEGORY_DIVIDER,
    SUB_CATEGORY_DIVIDER,
    SHOP_LINK,
    SUB_CATEGORY,
    PRODUCTS_LINK
}
