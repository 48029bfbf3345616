/*
 * Declares a single recommendation list type, `RECOMMENDATION_PRODUCT`.
 */
package kr.zalnobex.me.idus.presentation.recommendation.view

enum class RecommendationListType {
    RECOMMENDATION_PRODUCT
}
