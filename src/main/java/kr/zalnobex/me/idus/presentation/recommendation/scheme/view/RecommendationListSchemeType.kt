/*
 * Row kinds of the recommendation grid; their ordinals are adapter view types.
 */
package kr.zalnobex.me.idus.presentation.recommendation.scheme.view

enum class RecommendationListSchemeType {
    RECOMMENDATION_PRODUCT,
    LOAD_MORE
}
