/*
 * Holds the home section of newly recommended products: title, product list, a show-more flag,
 * model type, a survey value carried as a string, and has_ads mapped to isAdUnit, on top of
 * AbstractError. Every property is nullable and has no default.
 */
package kr.zalnobex.me.idus.v2.api.model.main

import kr.jalveren.iduscommon.improvement.api.data.error.AbstractError
import rf.Json
import rf.JsonClass

@JsonClass(generateAdapter = true)
data class HomeNewProductRecommendResponse(
    @Json(name = "title") val title: String?,
    @Json(name = "products") val items: List<Product>?,
    @Json(name = "is_show_more") val isShowMore: Boolean?,
    @Json(name = "model_type") val modelType: String?,
    @Json(name = "is_survey") val isSurvey: String?,
    @Json(name = "has_ads") val isAdUnit: Boolean?

) : AbstractError() {
    /**
     * Lists only the six constructor properties, not the inherited ones.
     */
    override fun toString(): String {
        return "HomeNewProductRecommendResponse(title=$title, items=$items, isShowMore=$isShowMore, modelType=$modelType, isSurvey=$isSurvey, isAdUnit=$isAdUnit)"
    }
}
