/*
 * Tells a list cell to show either a product or a see-more entry.
 */
package kr.zalnobex.me.idus.presentation.home.recommend.item.tenbyten.item

enum class TenByTenViewType {
    PRODUCT,
    SEE_MORE
}
