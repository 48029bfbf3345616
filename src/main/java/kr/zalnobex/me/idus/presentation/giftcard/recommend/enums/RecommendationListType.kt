/*
 * Row kinds in the gift card recommendation list; PRODUCT's ordinal is used as a grid view type.
 */
package kr.zalnobex.me.idus.presentation.giftcard.recommend.enums

enum class RecommendationListType {

    PRODUCT,
    BANNER
}
