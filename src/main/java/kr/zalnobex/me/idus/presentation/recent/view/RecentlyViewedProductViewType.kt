/*
 * Single view type for the recently viewed grid; its ordinal is 0.
 */
package kr.zalnobex.me.idus.presentation.recent.view

enum class RecentlyViewedProductViewType {
    RECENTLY_VIEWED_PRODUCT,
}
