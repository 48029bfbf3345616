package kr.zalnobex.me.idus.api.model.search.main

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A category recommended on the search home.
 */
@JsonClass(generateAdapter = true)
data class RecommendCategory(
    @Json(name = "id") val id: Long? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "image_url") val imageUrl: String? = null
)
