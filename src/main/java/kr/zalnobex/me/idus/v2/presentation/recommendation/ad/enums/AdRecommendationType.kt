/*
 * Names the kinds of ad recommendation list that the log service parses from its type string.
 */
package kr.zalnobex.me.idus.v2.presentation.recommendation.ad.enums

enum class AdRecommendationType {
    SESSION, PDP_RELATED, CART_RELATED, NEW_PRODUCT
}
