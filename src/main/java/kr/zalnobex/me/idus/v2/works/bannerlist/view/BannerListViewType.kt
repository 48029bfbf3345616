/*
 * Enumerates banner list view types; only banner items are defined.
 */
package kr.zalnobex.me.idus.v2.works.bannerlist.view

enum class BannerListViewType {
    BANNER_ITEM
}
