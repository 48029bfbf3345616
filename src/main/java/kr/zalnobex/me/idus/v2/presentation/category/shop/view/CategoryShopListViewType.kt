/*
 * The constants' ordinals serve as adapter view types, so reordering them changes the values that
 * the activity compares against.
 */
package kr.zalnobex.me.idus.v2.presentation.category.shop.view

enum class CategoryShopListViewType {

    BANNER,
    CATEGORY_SHORTCUT,
    NEWPRODUCT_RECOMMEND,
    SHOWROOM_CAROUSEL,
    SHOWROOM_GRID,
    CATEGORY_PRODUCT_TITLE,
    CATEGORY_LIST,
    CATEGORY_PRODUCT,
    CATEGORY_PRODUCT_SEE_MORE,
    CATEGORY_PRODUCT_RETRY,
    CATEGORY_PRODUCT_EMPTY
}
