/*
 * Two row kinds for the list: a product row or a load-more row.
 */
package kr.zalnobex.me.idus.v2.presentation.recommendation.ad.item

enum class WeldaTroListViewType {
    PRODUCT, LOAD_MORE
}
