/*
 * Tells a list cell to show either a product or a see-more entry.
 */
package kr.zalnobex.me.idus.presentation.home.recommend.item.tumblbug.item

enum class TumblbugListViewType {
    PRODUCT,
    SEE_MORE
}
