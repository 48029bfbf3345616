/*
 * Lists the exhibition grid's row kinds. Their ordinals are used, for example for product grid
 * spacing, so reordering the entries changes behavior.
 */
package kr.zalnobex.me.idus.presentation.exhibition.detail.view

enum class ExhibitionDetailViewType {
    EXHIBITION_DETAIL_HEADER,
    EXHIBITION_DETAIL_COUPON,
    EXHIBITION_DETAIL_FILTER,
    EXHIBITION_DETAIL_KEYWORD,
    EXHIBITION_DETAIL_TITLE,
    EXHIBITION_DETAIL_PRODUCT,
    EXHIBITION_DETAIL_LOAD_MORE,
    EXHIBITION_DETAIL_EMPTY
}
