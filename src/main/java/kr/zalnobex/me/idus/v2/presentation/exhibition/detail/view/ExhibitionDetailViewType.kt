/*
 * Lists the kinds of rows the exhibition detail screen can show, from header to empty state.
 */
package kr.zalnobex.me.idus.v2.presentation.exhibition.detail.view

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
