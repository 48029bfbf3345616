/*
 * Row kinds of the engraving product list; PRODUCT's ordinal keys grid spacing.
 */
package kr.zalnobex.me.idus.presentation.gift.customengraving.view

enum class CustomEngravingListViewType {
    PRODUCT_COUNT,
    PRODUCT,
    LOAD_MORE
}
