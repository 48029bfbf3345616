/*
 * Holds a keyword recommendation payload whose fields are all nullable, so any key may be missing;
 * the JSON key products fills items.
 */
package kr.zalnobex.me.idus.v2.api.model.main

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.iduscommon.improvement.api.data.error.AbstractError

/**
 * The inherited AbstractError fields are filled in by the adapter after construction.
 */
@JsonClass(generateAdapter = true)
data class KeywordRecommendResponse(
    @Json(name = "model_type") val modelType: String?,
    @Json(name = "is_survey") val isSurvey: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "query") val query: String?,
    @Json(name = "keywords") val keywords: List<Keyword>?,
    @Json(name = "products") val items: List<Product>?,
    @Json(name = "is_default") val isDefaultRecommend: Boolean?,
) : AbstractError()
