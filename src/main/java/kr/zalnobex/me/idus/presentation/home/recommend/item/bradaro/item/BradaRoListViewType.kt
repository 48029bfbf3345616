package kr.zalnobex.me.idus.presentation.home.recommend.item.bradaro.item

/**
 * Distinguishes the two entry kinds the list can hold: PRODUCT and SEE_MORE.
 */
enum class BradaRoListViewType { PRODUCT, SEE_MORE }
