/*
 * Adapter row kinds; the activity matches their ordinals against adapter view types.
 */
package kr.zalnobex.me.idus.v2.presentation.recommendation.scheme.view

enum class RecommendationListSchemeType {
    RECOMMENDATION_PRODUCT,
    LOAD_MORE
}
