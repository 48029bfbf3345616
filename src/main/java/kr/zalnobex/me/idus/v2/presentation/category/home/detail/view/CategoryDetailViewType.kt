/*
 * Lists the row kinds a category detail screen can show.
 */
package kr.zalnobex.me.idus.v2.presentation.category.home.detail.view

enum class CategoryDetailViewType {
    CATEGORY_DIVIDER,
    SUB_CATEGORY_DIVIDER,
    SHOP_LINK,
    SUB_CATEGORY,
    PRODUCTS_LINK
}
