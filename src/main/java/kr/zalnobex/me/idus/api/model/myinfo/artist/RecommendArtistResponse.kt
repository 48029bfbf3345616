/*
 * Holds one page of recommended artists decoded from the items, pagination and model_type keys;
 * every field is nullable, so any of these keys may be absent.
 */
package kr.zalnobex.me.idus.api.model.myinfo.artist

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.api.model.base.LegacyPagination
import kr.zalnobex.me.idus.v2.api.model.myinfo.artist.RecommendArtist

@JsonClass(generateAdapter = true)
data class RecommendArtistResponse(
    @field:Json(name = "items")
    val items: List<RecommendArtist>?,
    @field:Json(name = "pagination")
    val pagination: LegacyPagination?,
    @field:Json(name = "model_type")
    val modelType: String?
)
