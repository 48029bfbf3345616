/*
 * Links a survey category id to a product UUID; both fields are nullable.
 */
package kr.zalnobex.me.idus.api.model.survey

import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class SurveyCategoryProduct(
	@field:Json(name = "category_id") val categoryId: Int?,
	@field:Json(name = "product_uuid") val productUuid: String?
)
