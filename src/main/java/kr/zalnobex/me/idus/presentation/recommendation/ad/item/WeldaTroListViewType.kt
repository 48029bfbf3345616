/*
 * View types of the recommendation list; PRODUCT is ordinal 0 and LOAD_MORE is 1.
 */
package kr.zalnobex.me.idus.presentation.recommendation.ad.item

enum class WeldaTroListViewType {
    PRODUCT, LOAD_MORE
}
