package kr.zalnobex.me.idus.presentation.home.recommend.item.casualgift.product

/**
 * Product list item kinds: PRODUCT has ordinal 0 and SEE_MORE has ordinal 1.
 */
enum class CasualObviRiaListViewType {
    PRODUCT, SEE_MORE
}
