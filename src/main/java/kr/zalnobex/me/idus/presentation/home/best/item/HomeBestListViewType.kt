package kr.zalnobex.me.idus.presentation.home.best.item

/**
 * Ordinal values may be used as view types; append new entries at the end.
 */
enum class HomeBestListViewType {

    HEADER,
    PRODUCT,
    SKELETON_PRODUCT,
    SHOW_MORE
}
