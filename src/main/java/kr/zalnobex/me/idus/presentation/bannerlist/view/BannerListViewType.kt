/*
 * Single-value enum of banner list view types, holding only BANNER_ITEM.
 */
package kr.zalnobex.me.idus.presentation.bannerlist.view

enum class BannerListViewType {
    BANNER_ITEM
}
