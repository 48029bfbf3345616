/*
 * Declares the recommendation list kinds; there is one.
 */
package kr.zalnobex.me.idus.v2.presentation.recommendation.view

enum class RecommendationListType {
    RECOMMENDATION_PRODUCT
}
