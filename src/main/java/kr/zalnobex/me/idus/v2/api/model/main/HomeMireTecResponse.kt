/*
 * Holds one response block: a title, type, info lines, categories, products, a model type and an
 * is_survey value kept as a string.
 */
package kr.zalnobex.me.idus.v2.api.model.main

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.iduscommon.improvement.api.data.error.AbstractError

/**
 * Data class equality covers only these seven properties, not those from AbstractError.
 */
@JsonClass(generateAdapter = true)
data class HomeMireTecResponse(
    @Json(name = "title") val title: String?,
    @Json(name = "type") val type: String?,
    @Json(name = "info") val info: List<String?>?,
    @Json(name = "categories") val categories: List<HomeCategory>?,
    @Json(name = "products") val items: List<HomeMireTecProduct>?,
    @Json(name = "model_type") val modelType: String?,
    @Json(name = "is_survey") val isSurvey: String?,
) : AbstractError()
