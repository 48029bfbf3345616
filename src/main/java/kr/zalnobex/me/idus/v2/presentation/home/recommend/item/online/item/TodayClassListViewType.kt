/*
 * Lists the two row kinds used in the today class list.
 */
package kr.zalnobex.me.idus.v2.presentation.home.recommend.item.online.item

enum class TodayClassListViewType {
    PRODUCT, SEE_MORE
}
