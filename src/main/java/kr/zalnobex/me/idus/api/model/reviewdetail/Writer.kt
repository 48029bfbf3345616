/*
 * Holds the name, picture URL and uuid of a review writer, each nullable.
 */
package kr.zalnobex.me.idus.api.model.reviewdetail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Writer(
    @Json(name = "name") val name: String?,
    @Json(name = "picture_url") val pictureUrl: String?,
    @Json(name = "uuid") val uuid: String?
)
