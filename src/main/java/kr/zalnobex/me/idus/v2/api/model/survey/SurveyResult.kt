/*
 * Carries a survey outcome: a user group id, category id and category product lists, and a keyword
 * id; each defaults to null, so an absent key keeps its default.
 */
package kr.zalnobex.me.idus.v2.api.model.survey

import json.Json
import json.JsonClass
import kr.zalnobex.me.idus.api.model.survey.SurveyCategoryProduct

@JsonClass(generateAdapter = true)
data class SurveyResult(
        @Json(name = "user_group_id") val userGroupId: Int? = null,
        @Json(name = "category_ids") val categoryIds: List<Int?>? = null,
        @Json(name = "category_products") val categoryProducts: List<SurveyCategoryProduct?>? = null,
        @Json(name = "keyword_id") val keywordId: Int? = null
)
