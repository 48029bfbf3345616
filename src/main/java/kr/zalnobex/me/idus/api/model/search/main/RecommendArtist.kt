package kr.zalnobex.me.idus.api.model.search.main

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * An artist recommended on the search home, with the image urls of some of the artist's works.
 */
@JsonClass(generateAdapter = true)
data class RecommendArtist(
    @Json(name = "id") val id: Long? = null,
    @Json(name = "uuid") val uuid: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "works_url") val worksUrl: String? = null,
    @Json(name = "images") val images: List<String>? = null
)
