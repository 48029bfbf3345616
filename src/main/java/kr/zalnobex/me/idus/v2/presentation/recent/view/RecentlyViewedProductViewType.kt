/*
 * Lists the only view type used for recently viewed product rows.
 */
package kr.zalnobex.me.idus.v2.presentation.recent.view

enum class RecentlyViewedProductViewType {
    RECENTLY_VIEWED_PRODUCT
}
