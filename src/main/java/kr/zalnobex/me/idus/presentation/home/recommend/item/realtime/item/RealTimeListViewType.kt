package kr.zalnobex.me.idus.presentation.home.recommend.item.realtime.item

/**
 * Real-time list item kinds: PRODUCT is ordinal 0 and SEE_MORE is ordinal 1.
 */
enum class RealTimeListViewType {
    PRODUCT, SEE_MORE
}
