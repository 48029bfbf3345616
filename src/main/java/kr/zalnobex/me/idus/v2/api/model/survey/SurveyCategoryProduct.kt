/*
 * Pairs a nullable category id with a product uuid, both read from snake_case JSON keys.
 */
package kr.zalnobex.me.idus.v2.api.model.survey

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SurveyCategoryProduct(
    @Json(name = "category_id") val categoryId: Int?,
    @Json(name = "product_uuid") val productUuid: String?
)
