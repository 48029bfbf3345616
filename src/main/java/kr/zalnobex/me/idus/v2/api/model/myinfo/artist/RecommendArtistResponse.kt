/*
 * Holds one page of recommended artists with its pagination data and a model_type string; every
 * field is nullable, so absent keys yield null.
 */
package kr.zalnobex.me.idus.v2.api.model.myinfo.artist

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.iduscommon.v2.api.model.Pagination

@JsonClass(generateAdapter = true)
data class RecommendArtistResponse(
    @Json(name = "items") val items: List<RecommendArtist>?,
    @Json(name = "pagination") val pagination: Pagination?,
    @Json(name = "model_type") val modelType: String?
)
