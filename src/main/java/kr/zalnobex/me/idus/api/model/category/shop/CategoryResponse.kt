/*
 * Holds a category list response: the categories plus two string fields, model_type and is_survey,
 * all of them optional.
 */
package kr.zalnobex.me.idus.api.model.category.shop

import moshi.Json
import moshi.JsonClass
import kr.zalnobex.me.idus.v2.api.model.category.shop.Category

@JsonClass(generateAdapter = true)
data class CategoryResponse(
    @Json(name = "categories") val categories: List<Category>?,
    @Json(name = "model_type") val modelType: String?,
    @Json(name = "is_survey") val isSurvey: String?
)
