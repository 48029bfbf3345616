/*
 * Separates product entries from the see-more entry in this list.
 */
package kr.zalnobex.me.idus.v2.presentation.home.recommend.item.bradaro.item

internal enum class BradaRoListViewType {
    PRODUCT, SEE_MORE
}
